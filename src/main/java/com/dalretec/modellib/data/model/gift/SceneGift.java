package com.dalretec.modellib.data.model.gift;

/** The gifts offered in one scene. */
public class SceneGift {
}
