package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.TipoManifestoEmissaoCTe;

import java.util.List;
import java.util.function.Function;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;

class UtilSefazManifestoCteURL {

    /**
     * URL of the service on the first connection row of the emission type (any row when no type
     * is given), the row's kind matched by its code, as the status query matches it; environment 2
     * takes the homologation URL, any other the production one.
     */
    static String getURL(List<ConfConexaoManifestoCteUF> conexoes, ManifestoCteConstTipoAmbiente tpAmb, TipoEmissaoManifestoCte tipoEmissao,
            Function<ConfConexaoManifestoCteUF, String> urlHom, Function<ConfConexaoManifestoCteUF, String> urlProd) throws ManifestoCteException {
        String url = null;
        for (ConfConexaoManifestoCteUF c : conexoes) {
            TipoManifestoEmissaoCTe tipo = c.getTipoManifestoEmissaoCTe();
            if (tipoEmissao == null || (tipo != null && tipoEmissao.getCodigo().equals(tipo.getCodigo()))) {
                url = tpAmb.shortValue() == 2 ? urlHom.apply(c) : urlProd.apply(c);
                break;
            }
        }
        if (url == null || url.trim().length() <= 0) {
            throw new ManifestoCteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
        }
        return url;
    }

    static void salvar(Object o) {
        org.hibernate.Session s = mentorcore.database.mentor.CoreBdUtil.getInstance().getSession();
        // Called through a service (CoreService.execute), the save joins the service's transaction.
        if (s.getTransaction().isActive()) {
            s.saveOrUpdate(o);
            return;
        }
        org.hibernate.Transaction t = s.beginTransaction();
        try {
            s.saveOrUpdate(o);
            t.commit();
        } catch (RuntimeException e) {
            if (t.isActive()) {
                t.rollback();
            }
            throw e;
        }
    }
}
