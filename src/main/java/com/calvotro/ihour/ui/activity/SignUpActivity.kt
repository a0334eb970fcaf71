/*
 * Hosts a SignInViewHolder fragment inside fragment_parent. The fragment's arguments carry the
 * init type from the launching intent and a fixed page type of 0. Launcher.start builds the intent
 * that carries that type.
 */
package com.calvotro.ihour.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.calvotro.ihour.BaseToolbarActivity
import com.calvotro.ihour.R
import com.calvotro.ihour.SignInViewHolder

class SignUpActivity : BaseToolbarActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_actions)

        // Falls back to 0 when the intent has no type extra.
        val type = intent.getIntExtra(PARAM_INIT_TYPE, 0)

        val newFragment = SignInViewHolder()
        val args = Bundle()

        args.putInt(
            "ARG_PARAM_INIT_TYPE",
            type
        )
        args.putInt(
            "ARG_PARAM_PAGE_TYPE",
            0
        )
        newFragment.arguments = args

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_parent, newFragment).commit()
    }

    object Launcher {
        fun start(type: Int, context: Context) {
            val params = Bundle()
            params.putInt(PARAM_INIT_TYPE, type)

            val i = Intent(context, SignUpActivity::class.java)
            // NEW_TASK is always added, so start works even from a non-Activity context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.putExtras(params)
            context.startActivity(i)
        }
    }

    companion object {
        const val PARAM_INIT_TYPE = "PARAM_INIT_TYPE"
    }
}
