package com.dalretec.rabbitapp;

import com.dalretec.baselibs.BaseApp;

public class RabbitApplication extends BaseApp {
}
