/*
 * Shared lookup tables pair display titles with the numbers behind them, kept in one singleton so
 * every screen reads the same lists. Titles and values are matched by index, so each titles array
 * and its values array must keep the same length and order. Inserting into one without the other
 * shifts every later pairing. The jib, ruler and Wi-Fi lists hold titles only.
 */
package com.lornetec.edelkroneapp.entities

object StaticVariables {
    var forceHeadUpdate = false
    var autoPowerOffTitles: Array<String> =
        arrayOf<String>("5 min", "30 min", "1 hour", "Never")
    /**
     * Index i matches autoPowerOffTitles[i] and is in seconds, so "30 min" maps to 1800 = 30 × 60,
     * and "Never" maps to 0.
     */
    var autoPowerOffValues: Array<Int> = arrayOf(300, 1800, 3600, 0)

    var stayConnectedTitles: Array<String> =
        arrayOf<String>("Never", "5 min", "10 min", "15 min", "30 min", "Always")
    /**
     * Unlike the power-off table these are minutes, not seconds, so "15 min" is 15. "Never" is 0
     * and "Always" is -1.
     */
    var stayConnectedValues: Array<Int> = arrayOf(0, 5, 10, 15, 30, -1)

    /**
     * Ordered from shortest to longest exposure. Entries from "0.3”" on are whole or fractional
     * seconds rather than reciprocals.
     */
    var shutterTitles: Array<String> = arrayOf<String>(
        "1/8000",
        "1/6400",
        "1/6000",
        "1/5000",
        "1/4000",
        "1/3200",
        "1/3000",
        "1/2500",
        "1/2000",
        "1/1600",
        "1/1500",
        "1/1250",
        "1/1000",
        "1/800",
        "1/750",
        "1/640",
        "1/500",
        "1/400",
        "1/350",
        "1/320",
        "1/250",
        "1/200",
        "1/180",
        "1/160",
        "1/125",
        "1/100",
        "1/90",
        "1/80",
        "1/60",
        "1/50",
        "1/45",
        "1/40",
        "1/30",
        "1/25",
        "1/20",
        "1/15",
        "1/13",
        "1/10",
        "1/8",
        "1/6",
        "1/5",
        "1/4",
        "0.3”",
        "0.4”",
        "0.5”",
        "0.6”",
        "0.7”",
        "0.8”",
        "1”",
        "1.3”",
        "1.5”",
        "1.6”",
        "2”",
        "2.5”",
        "3”",
        "3.2”",
        "4”",
        "5”",
        "6”",
        "8”",
        "10”",
        "13”",
        "15”",
        "20”",
        "25”",
        "30”"
    )

    /**
     * Each entry is the length in seconds of the shutter title at the same index. Dividing by
     * 8000.0 rather than 8000 makes the division floating-point, so 1/8000 gives 0.000125 instead
     * of integer 0.
     */
    var shutterValues: Array<Double> = arrayOf(
        (1 / 8000.0),
        (1 / 6400.0),
        (1 / 6000.0),
        (1 / 5000.0),
        (1 / 4000.0),
        (1 / 3200.0),
        (1 / 3000.0),
        (1 / 2500.0),
        (1 / 2000.0),
        (1 / 1600.0),
        (1 / 1500.0),
        (1 / 1250.0),
        (1 / 1000.0),
        (1 / 800.0),
        (1 / 750.0),
        (1 / 640.0),
        (1 / 500.0),
        (1 / 400.0),
        (1 / 350.0),
        (1 / 320.0),
        (1 / 250.0),
        (1 / 200.0),
        (1 / 180.0),
        (1 / 160.0),
        (1 / 125.0),
        (1 / 100.0),
        (1 / 90.0),
        (1 / 80.0),
        (1 / 60.0),
        (1 / 50.0),
        (1 / 45.0),
        (1 / 40.0),
        (1 / 30.0),
        (1 / 25.0),
        (1 / 20.0),
        (1 / 15.0),
        (1 / 13.0),
        (1 / 10.0),
        (1 / 8.0),
        (1 / 6.0),
        (1 / 5.0),
        (1 / 4.0),
        (3 / 10.0),
        (4 / 10.0),
        (5 / 10.0),
        (6 / 10.0),
        (7 / 10.0),
        (8 / 10.0),
        1.0,
        13 / 10.0,
        15 / 10.0,
        16 / 10.0,
        2.0,
        25 / 10.0,
        3.0,
        32 / 10.0,
        4.0,
        5.0,
        6.0,
        8.0,
        10.0,
        13.0,
        15.0,
        20.0,
        25.0,
        30.0
    )


    /**
     * Nine angles 22.5 apart, from -90.0 to 90.0, held as text.
     */
    val jibAngleList: List<String> = mutableListOf<String>(
        "-90.0",
        "-67.5",
        "-45.0",
        "-22.5",
        "0",
        "22.5",
        "45.0",
        "67.5",
        "90.0"
    )
    val jibRulerList: List<String> =
        mutableListOf<String>("4", "3", "2", "1")
    val wifiChannels: List<String> =
        mutableListOf<String>(
            "CH1",
            "CH2",
            "CH3",
            "CH4",
            "CH5",
            "CH6",
            "CH7",
            "CH8",
            "CH9",
            "CH10",
            "CH11"
        )
}
