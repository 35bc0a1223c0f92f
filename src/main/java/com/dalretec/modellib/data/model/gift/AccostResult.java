package com.dalretec.modellib.data.model.gift;

public class AccostResult {
}
