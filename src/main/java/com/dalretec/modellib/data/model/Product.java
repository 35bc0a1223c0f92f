package com.dalretec.modellib.data.model;

/**
 * A product the server puts in the shopping cart.
 */
public class Product {
}
