/*
 * Lets the user choose a lens community display name, prefilled from the "SETTINGS" preferences.
 * Tapping the set button sends the typed name to the server: it goes to createUser when no USERID
 * is stored yet, and to changeUserName together with the stored id otherwise. Both requests post a
 * form asynchronously through OkHttp and read a JSON reply that carries "error" and "message". On
 * success the name and id are written back under USERNAME and USERID, the server's message is
 * shown and the screen goes back; on failure only a toast appears.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.EdelImageButton
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class LensCommunityUsernameFragment : EdelFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_lens_community_username, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no activity attached, the field is not prefilled and the set button gets no
        // listener, but the back button below is still wired.
        val safeActivity = activity
        if (safeActivity != null) {
            val sharedPreferences = safeActivity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
            // A missing key yields the empty default, so a first visit shows an empty field.
            val username: String? = sharedPreferences.getString("USERNAME", "")
            val editText = requireView().findViewById<AppCompatEditText>(R.id.lens_community_username_edittext)
            editText.setText(username)

            val button: EdelButton = requireView().findViewById(R.id.lens_community_username_set_button)
            button?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val textField = requireView().findViewById<AppCompatEditText>(R.id.lens_community_username_edittext)
                    val text: String = textField.text.toString()
                    val charactersCount: Int = text.length
                    // An empty field does nothing at all, while whitespace such as "  " has length
                    // 2 and is sent as typed.
                    if(charactersCount > 0) {
                        val sharedPreferences = safeActivity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                        val userId: String? = sharedPreferences.getString("USERID", "")
                        if(userId != null) {
                            // USERID is the empty default until createUser succeeds once, so the
                            // first tap creates the user and every later tap renames it.
                            if(userId.isEmpty()) {
                                createUser(text);
                            } else {
                                changeUsername(text, userId);
                            }
                        }
                    }
                }
            })
        }

        val backButton: EdelImageButton? = requireView().findViewById(R.id.lens_community_back_button)
        if (backButton != null) {
            backButton!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val safeActivity = activity
                    if (safeActivity != null) {
                        safeActivity.onBackPressed()
                    }
                }
            })
        }
    }

    override public fun refresh() {

    }

    fun createUser(username: String) {
        // add form-encodes the name, so "+", "%" and "&" reach the server as typed.
        val formBody = FormBody.Builder()
            .add("name", username)
            .build()
        // The later post call replaces the empty body given to method, so the form body is what
        // gets sent.
        val request: Request = Request.Builder()
            .url(USERNAME_URL + "createUser")
            .method("POST", RequestBody.create(null, ByteArray(0)))
            .post(formBody)
            .build()
        val client = OkHttpClient()
        // Captured on the calling thread while the fragment is still attached, because activity
        // may be null by the time the network callback runs.
        val appContext = activity?.applicationContext
        // Callbacks run on an OkHttp background thread, which is why every toast and navigation
        // below goes through runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d("ERROR", "Error creating user")
                val safeActivity = activity
                if (safeActivity != null) {
                    safeActivity.runOnUiThread{
                        Toast.makeText(safeActivity, "Check your internet connection and try again", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // Also called for non-2xx statuses; a body that is not JSON, including an empty one,
            // fails in the JSONObject constructor and ends in the catch without any toast.
            override fun onResponse(call: Call, response: Response) {
                val result: String = response.body?.string() ?: ""
                if(result.length != 0) {
                    Log.d("RESPONSE", result)
                }

                try {
                    val responseJson = JSONObject(result)
                    // A reply without "error" or "message" throws JSONException here, so nothing
                    // is saved or shown.
                    val error: Boolean = responseJson.getBoolean("error")
                    val message: String = responseJson.getString("message")
                    if (!error) {
                        // For example, {"error":false,"message":"ok","userID":"42"} stores the
                        // typed name under USERNAME and "42" under USERID.
                        val userId: String = responseJson.getString("userID")
                        // The result is saved even when the fragment has been detached meanwhile.
                        appContext?.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)?.edit()
                            ?.putString("USERNAME", username)?.putString("USERID", userId)?.apply()
                        val safeActivity = activity
                        if (safeActivity != null) {
                            safeActivity.runOnUiThread{
                                // While still attached, the same two values are also written on
                                // the UI thread before the message is shown.
                                val editor = safeActivity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit()
                                editor.putString("USERNAME", username)
                                editor.putString("USERID", userId)
                                editor.apply()

                                Toast.makeText(safeActivity, message, Toast.LENGTH_SHORT).show()

                                // The screen is left only after the new name and id have been
                                // written, and only if the user has not left it already.
                                if (activity != null) safeActivity.onBackPressed()
                            }
                        }
                    } else {
                        val safeActivity = activity
                        if (safeActivity != null) {
                            safeActivity.runOnUiThread {
                                Toast.makeText(safeActivity, message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // Parse failures are only printed; the user stays on the screen with no
                    // feedback.
                    e.printStackTrace()
                }
            }
        })
    }

    fun changeUsername(username: String, userId: String) {
        // The id is added with addEncoded, so it is sent without further percent-encoding, while
        // the name is encoded like in createUser.
        val formBody2 = FormBody.Builder()
            .add("name", username)
            .addEncoded("id", userId)
            .build()
        val request2: Request = Request.Builder()
            .url(USERNAME_URL + "changeUserName")
            .method("POST", RequestBody.create(null, ByteArray(0)))
            .post(formBody2)
            .build()
        val client2 = OkHttpClient()
        client2.newCall(request2).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d("ERROR", "Error creating user")
                val safeActivity = activity
                if (safeActivity != null) {
                    safeActivity.runOnUiThread{
                        Toast.makeText(safeActivity, "Check your internet connection and try again", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val result: String = response.body?.string() ?: ""
                if(result.length != 0) {
                    Log.d("RESPONSE", result)
                }

                try {
                    val responseJson = JSONObject(result)
                    val error: Boolean = responseJson.getBoolean("error")
                    val message: String = responseJson.getString("message")
                    // Unlike createUser, the new name is stored only while the fragment is still
                    // attached to an activity.
                    if (!error) {
                        val safeActivity = activity
                        if (safeActivity != null) {
                            safeActivity.runOnUiThread{
                                val editor = safeActivity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit()
                                editor.putString("USERNAME", username)
                                editor.putString("USERID", userId)
                                editor.apply()

                                Toast.makeText(safeActivity, message, Toast.LENGTH_SHORT).show()

                                // Re-checks attachment on the UI thread, since the fragment may
                                // have been detached after this block was posted.
                                if (activity != null) safeActivity.onBackPressed()
                            }
                        }
                    } else {
                        val safeActivity = activity
                        if (safeActivity != null) {
                            safeActivity.runOnUiThread {
                                Toast.makeText(safeActivity, message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Identifies this screen to code that works with EdelFragment types.
     */
    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_COMMUNITY_USERNAME

    companion object {
        /**
         * Base address for both endpoints; "createUser" and "changeUserName" are appended
         * directly, so it must end with a slash. It is a mutable JvmField, so it can be reassigned
         * before a request is built.
         */
        @JvmField var USERNAME_URL = "https://lens-community.example/"
    }
}
