package com.touchcomp.basementor.constants.enums.finder;

public class BaseEnumFieldOption {
}
