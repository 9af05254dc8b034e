package com.touchcomp.basementorservice.service.impl.produto;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceProdutoImpl extends ServiceGenericEntityImpl<Produto> {

    public ServiceProdutoImpl() {
        super(Produto.class);
    }

    /** Product by its identifier typed as text; null when the text is not a number. */
    public Produto get(String identificador) {
        if (identificador == null || !identificador.trim().matches("\\d+")) {
            return null;
        }
        return get(Long.valueOf(identificador.trim()));
    }

    public Produto getByCodigoAuxiliar(String codigoAuxiliar) {
        return first("from Produto p where p.codigoAuxiliar = :cod order by p.identificador", "cod", codigoAuxiliar);
    }

    /** Product by one of its active bar codes. */
    public Produto getByCodigoBarras(String codigoBarras) {
        return first("select c.produto from CodigoBarras c where c.codigoBarras = :cod and c.ativo = :ativo order by c.usarComoCodigoPrinc desc",
                "cod", codigoBarras, "ativo", (short) 1);
    }
}
