package com.touchcomp.basementorservice.service.impl.lotefabricacao;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceLoteFabricacao;
import java.util.Date;
import java.util.List;
import org.springframework.stereotype.Service;

/** Manufacturing lots of the products. A product with a single lot keeps one lot flagged unico. */
@Service
public class ServiceLoteFabricacaoImpl extends ServiceGenericEntityImpl<LoteFabricacao> implements ServiceLoteFabricacao {

    public ServiceLoteFabricacaoImpl() {
        super(LoteFabricacao.class);
    }

    public LoteFabricacao findLoteFabricacao(Produto produto, String lote) {
        return first("from LoteFabricacao l where l.produto = :produto and l.loteFabricacao = :lote",
                "produto", produto, "lote", lote);
    }

    public List<LoteFabricacao> findLoteFabricacaoProduto(Produto produto) {
        return list("from LoteFabricacao l where l.produto = :produto order by l.dataFabricacao desc, l.loteFabricacao",
                "produto", produto);
    }

    public LoteFabricacao findLoteUnico(Produto produto) {
        return first("from LoteFabricacao l where l.produto = :produto and l.unico = :sim", "produto", produto, "sim", (short) 1);
    }

    public LoteFabricacao findLoteUnico(GradeCor gradeCor) {
        return gradeCor == null ? null : findLoteUnico(gradeCor.getProdutoGrade().getProduto());
    }

    /** The product's lot with the number, created (made today, no expiry) when missing. */
    public LoteFabricacao findOrCreateLote(Produto produto, String lote) {
        LoteFabricacao l = findLoteFabricacao(produto, lote);
        if (l == null) {
            l = novoLote(produto, lote, (short) 0);
            saveOrUpdate(l);
        }
        return l;
    }

    /** The product's single lot, created when missing. */
    public LoteFabricacao findOrCreateLoteUnico(Produto produto) {
        LoteFabricacao l = findLoteUnico(produto);
        if (l == null) {
            l = novoLote(produto, LOTE_UNICO, (short) 1);
            saveOrUpdate(l);
        }
        return l;
    }

    /**
     * Lot to suggest for a production: the single lot when the product uses one, else the most
     * recent lot of the product.
     */
    public LoteFabricacao getSugestaoLote(Produto produto) {
        if (produto.getLoteUnico() == 1) {
            return findOrCreateLoteUnico(produto);
        }
        return first("from LoteFabricacao l where l.produto = :produto order by l.dataFabricacao desc, l.identificador desc",
                "produto", produto);
    }

    private static final String LOTE_UNICO = "UNICO";

    private LoteFabricacao novoLote(Produto produto, String lote, short unico) {
        LoteFabricacao l = new LoteFabricacao();
        l.setProduto(produto);
        l.setLoteFabricacao(lote);
        l.setUnico(unico);
        l.setDataFabricacao(new Date());
        return l;
    }
}
