package cn.soldaria.youqu.Base;

import android.support.v7.app.AppCompatActivity;

/**
 * The screens' base: an AppCompatActivity, for the support fragments and the v7 AlertDialog.
 */
public class BaseActivity extends AppCompatActivity {
}
