package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementorlogger.TLogger;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.service.CteConsRetRecepcaoLote;

import java.net.MalformedURLException;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;

import sefaz.standin.MensagemSefaz;
import sefaz.standin.ServidorSefazStandIn;

class UtilSefazCteConsultaLoteV300 {

    private static final TLogger logger = TLogger.get(UtilSefazCteConsultaLoteV300.class);

    /**
     * Queries the result of the lot by its receipt number: each CT-e of the answer gets its
     * status, reason and protocol; the lot and its CT-e are saved and the lot is the auxiliar.
     */
    CteConsRetRecepcaoLote.EncapsuledMessageRec consultaLoteFaturamento(List<ConfConexaoCTeUF> conexoes, CteConstTipoAmbiente tpAmb, int codUF, String versao, LoteFaturamentoCTe lote) throws CteException {
        if (lote.getNumeroReciboLote() == null || lote.getNumeroReciboLote().trim().isEmpty()) {
            throw new CteException("O lote ainda não foi enviado: não possui número de recibo.");
        }
        String url = UtilSefazCteURL.getURL(conexoes, tpAmb, null, ConfConexaoCTeUF::getUrlRetRecepcaoHom, ConfConexaoCTeUF::getUrlRetRecepcaoProd);
        try {
            CteConsRetRecepcaoLote.EncapsuledMessageRec m = MensagemSefaz.preparar(new CteConsRetRecepcaoLote.EncapsuledMessageRec(), lote.getNumeroReciboLote(), url, codUF);
            List<String[]> r = ServidorSefazStandIn.consultarRecibo(String.valueOf(tpAmb.shortValue()), lote.getNumeroReciboLote(), codUF);
            StringBuilder xml = new StringBuilder("<retConsReciCTe versao=\"" + versao + "\"><tpAmb>" + tpAmb.shortValue() + "</tpAmb><nRec>"
                    + lote.getNumeroReciboLote() + "</nRec><cStat>" + r.get(0)[0] + "</cStat><xMotivo>" + r.get(0)[1] + "</xMotivo>");
            String st = "Resultado do processamento do lote " + lote.getIdentificador() + ":\nStatus: " + r.get(0)[0] + "\nMotivo: " + r.get(0)[1];
            lote.setStatusLote(Short.valueOf(r.get(0)[0]));
            lote.setMotivo(r.get(0)[1]);
            for (String[] p : r.subList(1, r.size())) {
                xml.append("<protCTe><infProt><chCTe>").append(p[2]).append("</chCTe>").append(p[3] == null ? "" : "<nProt>" + p[3] + "</nProt>")
                        .append("<cStat>").append(p[0]).append("</cStat><xMotivo>").append(p[1]).append("</xMotivo></infProt></protCTe>");
                for (Cte c : lote.getCtes()) {
                    if (p[2].equals(c.getChaveCte())) {
                        if (c.getCteInfo() == null) {
                            c.setCteInfo(new CTeInfo());
                        }
                        c.getCteInfo().setStatus(Short.valueOf(p[0]));
                        c.getCteInfo().setMotivo(p[1]);
                        c.getCteInfo().setNumProtocolo(p[3]);
                        st += "\nCTe " + c.getNumero() + ": " + p[0] + " - " + p[1] + (p[3] == null ? "" : " Protocolo: " + p[3]);
                    }
                }
            }
            m.receberXml(xml.append("</retConsReciCTe>").toString());
            Session s = CoreBdUtil.getInstance().getSession();
            for (Cte c : lote.getCtes()) {
                if (c.getCteInfo() != null) {
                    s.saveOrUpdate(c.getCteInfo());
                }
            }
            s.saveOrUpdate(lote);
            m.setAuxiliar(lote);
            m.setMsgProcessada(st);
            return m;
        } catch (MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("URL de conexão inválida: " + url, ex);
        }
    }
}
