package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;

import java.util.List;
import java.util.function.Function;

class UtilSefazCteURL {

    /**
     * URL of the service on the first connection row of the emission type (any row when no type
     * is given); environment 2 takes the homologation URL, any other the production one.
     */
    static String getURL(List<ConfConexaoCTeUF> conexoes, CteConstTipoAmbiente tpAmb, TipoEmissaoCTe tipoEmissao,
            Function<ConfConexaoCTeUF, String> urlHom, Function<ConfConexaoCTeUF, String> urlProd) throws CteException {
        String url = null;
        for (ConfConexaoCTeUF c : conexoes) {
            if (tipoEmissao == null || tipoEmissao.equals(c.getTipoEmissaoCTe())) {
                url = tpAmb.shortValue() == 2 ? urlHom.apply(c) : urlProd.apply(c);
                break;
            }
        }
        if (url == null || url.trim().length() <= 0) {
            throw new CteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
        }
        return url;
    }
}
