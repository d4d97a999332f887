package com.cydania.cydania.model.entity;

import java.io.Serializable;

/**
 * 实体基类。没有字段，因此子类用 Gson 序列化上送时不会多出参数。
 */
public class BaseEntity implements Serializable {
}
