/*
 * Chooses the tax model for a supplier's quotation item by delegating to the tax-model lookup and
 * keeping the first result, or null when none applies.
 */
package com.touchcomp.basementorservice.helpers.impl.cotacaocompra;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;

/** The tax model a supplier's quotation item takes: the first that applies to the operation. */
public class HelperFornecedorItemCotCompra {

    public ModeloFiscal getModeloFiscal(NaturezaOperacao natureza, Produto produto, UnidadeFatFornecedor fornecedor, Empresa empresa) {
        try {
            // get(0) cannot fail on an empty list because the lookup throws instead of returning
            // one; the first model is the first by description.
            return new HelperModeloFiscal().getModelosFiscais(produto, fornecedor, natureza, empresa).get(0);
        } catch (ExceptionObjNotFound e) {
            return null;
        }
    }
}
