package com.touchcomp.basementorservice.dao.builders;

public class AuxCriteriaBuilder<T> {
}
