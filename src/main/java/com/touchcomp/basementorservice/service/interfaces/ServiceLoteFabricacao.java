/*
 * Contract for finding the single manufacturing lot of a Produto.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;

public interface ServiceLoteFabricacao {

    LoteFabricacao findLoteUnico(Produto produto);
}
