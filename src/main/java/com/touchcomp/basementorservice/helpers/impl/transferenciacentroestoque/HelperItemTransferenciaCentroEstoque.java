package com.touchcomp.basementorservice.helpers.impl.transferenciacentroestoque;

import org.springframework.stereotype.Component;

@Component
public class HelperItemTransferenciaCentroEstoque {
}
