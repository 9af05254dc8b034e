/*
 * Turns a scanned bar code into a manufacturing lot. Of the requested code types, only the lot
 * type is tried. It first reads the code as a product identifier plus a lot number, then as a bare
 * lot number.
 */
package com.touchcomp.basementorservice.service.impl.codigobarras;

import com.touchcomp.basementor.constants.enums.codigobarras.EnumConstCodigoBarras;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Service;

/**
 * Reads a bar code and finds the record it names. A lot bar code holds the product's identifier,
 * a separator and the lot number ("123-L0045"), or only the lot number when it is unique.
 */
@Service
public class ServiceCodigoBarrasGenericImpl {

    public LoteFabricacao getEntityByCodBarras(String codigo, ServiceLoteFabricacaoImpl serviceLote, Empresa empresa,
            EnumConstCodigoBarras[] tipos) throws ExceptionInvalidData {
        // Null, empty or blank codes are rejected before any lookup.
        if (codigo == null || codigo.trim().isEmpty()) {
            throw new ExceptionInvalidData("Codigo de barras vazio.", new Object[0]);
        }
        String cod = codigo.trim();
        // Types are tried in the given order. Any type other than the lot type does nothing. With
        // an empty array the method goes straight to the not-found error.
        for (EnumConstCodigoBarras tipo : tipos) {
            if (tipo == EnumConstCodigoBarras.CODIGO_BARRAS_LOTE_FABRICACAO) {
                int sep = cod.indexOf('-');
                // The part before the first dash must be all digits, and the dash must not come
                // first. For "123-L0045", sep is 3, so product 123 is loaded and lot "L0045" is
                // searched in it.
                if (sep > 0 && cod.substring(0, sep).matches("\\d+")) {
                    Produto produto = CoreBdUtil.getInstance().getSession().get(Produto.class, Long.valueOf(cod.substring(0, sep)));
                    // A missing product, or a lot not found in it, falls through to the bare-lot
                    // search.
                    LoteFabricacao l = produto == null ? null : serviceLote.findLoteFabricacao(produto, cod.substring(sep + 1));
                    if (l != null) {
                        return l;
                    }
                }
                // This search uses the whole trimmed code. "123-L0045" is looked up as a lot
                // number with the dash included.
                List<LoteFabricacao> l = CoreBdUtil.getInstance().getSession()
                        .createQuery("from LoteFabricacao l where l.loteFabricacao = :lote").setParameter("lote", cod).list();
                if (l.size() == 1) {
                    return l.get(0);
                }
                // A lot number held by two or more products is reported as ambiguous rather than
                // guessed.
                if (l.size() > 1) {
                    throw new ExceptionInvalidData("Lote " + cod + " existe em mais de um produto; use o codigo com o produto.", new Object[0]);
                }
            }
        }
        throw new ExceptionInvalidData("Nenhum registro encontrado para o codigo de barras " + cod + ".", new Object[0]);
    }
}
