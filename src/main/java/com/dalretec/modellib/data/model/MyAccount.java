package com.dalretec.modellib.data.model;

/**
 * The user's account as pay/myaccount.php tells it (read by the account page, not joined yet).
 */
public class MyAccount {
}
