/*
 * Sends a request to void a range of CTe numbers and records the answer. It builds an inutCTe XML
 * from the voiding record and the logged company's CNPJ and sends it to the URL chosen for the
 * environment and emission type. It copies the reply's status, reason and protocol into the
 * record, saves the record in its own transaction and returns the message with the record
 * attached.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoCTe;
import com.touchcomp.basementorlogger.TLogger;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.service.CteInutilizacao;

import java.net.MalformedURLException;
import java.util.List;

import javax.xml.bind.JAXBException;

import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.hibernate.Transaction;

import sefaz.standin.MensagemSefaz;

class UtilSefazInutilizaCteV300 {

    private static final TLogger logger = TLogger.get(UtilSefazInutilizaCteV300.class);

    /**
     * Asks the voiding of the range of numbers; the answer (status, reason, protocol, sent flag)
     * is kept in the record, which is saved and returned as the message's auxiliar.
     */
    CteInutilizacao.EncapsuledMessageRec inutilizaNumeracaoCte(List<ConfConexaoCTeUF> conexoes, CteConstTipoAmbiente tpAmb, int codUF, String versao, InutilizacaoNumeracaoCTe vo) throws CteException {
        // Both URL getters are passed as method references, so UtilSefazCteURL picks homologation
        // or production from tpAmb and the record's emission type.
        String url = UtilSefazCteURL.getURL(conexoes, tpAmb, vo.getTipoEmissaoCTe(), ConfConexaoCTeUF::getUrlInutilizacaoHom, ConfConexaoCTeUF::getUrlInutilizacaoProd);
        try {
            // Only the justification goes through escapar; series, numbers, CNPJ and UF are
            // concatenated as they stand, and the model is fixed at 57.
            CteInutilizacao.EncapsuledMessageRec m = MensagemSefaz.preparar(new CteInutilizacao.EncapsuledMessageRec(),
                    "<inutCTe xmlns=\"http://www.portalfiscal.inf.br/cte\" versao=\"" + versao + "\"><infInut><tpAmb>" + tpAmb.shortValue()
                    + "</tpAmb><xServ>INUTILIZAR</xServ><cUF>" + codUF + "</cUF><CNPJ>" + StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj()
                    + "</CNPJ><mod>57</mod><serie>" + vo.getSerie() + "</serie><nCTIni>" + vo.getNumeroInicial() + "</nCTIni><nCTFin>"
                    + vo.getNumeroFinal() + "</nCTFin><xJust>" + UtilSefazCteCancelaV300.escapar(vo.getJustificativa()) + "</xJust></infInut></inutCTe>", url, codUF);
            m.enviar();
            String[] r = {m.getValor("cStat"), m.getValor("xMotivo"), m.getValor("nProt")};
            vo.setStatus(r[0]);
            vo.setMotivo(r[1]);
            // Status and reason are always overwritten, but a reply without nProt leaves the
            // record's previous protocol and sent flag unchanged.
            if (r[2] != null) {
                vo.setNumProtocolo(r[2]);
                vo.setEnviado((short) 1);
            }
            // The save runs only after the reply has been read, so the stored status is the one
            // returned for this request.
            Session s = CoreBdUtil.getInstance().getSession();
            Transaction t = s.beginTransaction();
            s.saveOrUpdate(vo);
            t.commit();
            m.setAuxiliar(vo);
            m.setMsgProcessada("Resultado da inutilização:\nStatus: " + r[0] + "\nMotivo: " + r[1] + (r[2] == null ? "" : "\nProtocolo: " + r[2]));
            return m;
        } catch (MalformedURLException | JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao inutilizar a numeração em " + url + ": " + ex.getMessage(), ex);
        }
    }
}
