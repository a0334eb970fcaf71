package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.calvotro.ihour.ui.activity.GuideActivity;
import com.calvotro.ihour.ui.fragment.ListFragment;

/**
 * One listener for three actions, picked by kind: 0 opens the document picker, 1 launches the
 * guide, any other kind invokes a callback.
 */
public final class ClickHandler5 implements View.OnClickListener {
   public final int kind;

   public ClickHandler5(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   public final Object target;

   @Override
   public final void onClick(View v) {
      Object t = target;
      switch (kind) {
         case 0:
            DocumentImportFragment e = (DocumentImportFragment) t;
            HostActivity oa = e.getActivity();
            if (oa != null && e.documentHandler != null) {
               Intent i = new Intent("android.intent.action.OPEN_DOCUMENT");
               // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION.
               i.addFlags(1);
               // The INITIAL_URI extra only exists from API 26. On older versions the picker opens
               // at its default location.
               if (Build.VERSION.SDK_INT >= 26) {
                  i.putExtra(
                     "android.provider.extra.INITIAL_URI",
                     Uri.parse(
                        "content://com.android.externalstorage.documents/document/primary:Documents"));
               }

               i.setType("*/*");
               // The picked document comes back through the activity's result callback, tagged
               // with request code 10302.
               oa.startActivityForResult(i, 10302);
            }
            break;

         case 1:
            ListFragment f = (ListFragment) t;
            final Context context = f.requireContext();
            GuideActivity.Launcher.launchWithForceShow(context, false);
            break;

         default:
            ((Function1) t).invoke(v);
            // The view is disabled right after the callback runs, so repeated taps do nothing
            // until the task posted 300 ms later runs.
            v.setEnabled(false);
            v.postDelayed(new ViewTaskRunnable(5, v), 300L);
      }
   }
}
