package com.touchcomp.basementorservice.components.pedidoalmoxarifado;

import org.springframework.stereotype.Component;

@Component
public class CompPedidoAlmoxarifado {
}
