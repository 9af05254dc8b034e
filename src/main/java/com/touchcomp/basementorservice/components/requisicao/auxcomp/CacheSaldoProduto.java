package com.touchcomp.basementorservice.components.requisicao.auxcomp;

public class CacheSaldoProduto {
}
