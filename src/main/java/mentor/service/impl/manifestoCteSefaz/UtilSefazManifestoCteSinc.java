/*
 * Builds and sends MDF-e lots on the synchronous reception service. The constructor creates a
 * UtilSefazManifestoCteLote with the same environment, version and options, and both methods use
 * it to turn each manifest into its MDF-e. writeXMLLoteManifestoCteSemValidade only writes an
 * enviMDFe envelope to a file. enviaMdfeSinc marshals the first manifest and sends it to the URL
 * that UtilSefazManifestoCteURL.getURL picks. It then copies the status, reason and protocol onto
 * the manifest and the lot, and saves the lot through UtilSefazManifestoCteURL.salvar.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoCte;
import com.touchcomp.basementorlogger.TLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.util.List;

import javax.xml.bind.JAXBException;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.services.ManifestoCteRecepcaoSinc;

import sefaz.standin.MensagemSefaz;

import utilities.MarshallerUtil;

class UtilSefazManifestoCteSinc {

    private static final TLogger logger = TLogger.get(UtilSefazManifestoCteSinc.class);
    /**
     * The environment chooses between the homologation and production URL, and it is passed to
     * every getMdfe call.
     */
    private final ManifestoCteConstTipoAmbiente tmAmb;
    /**
     * Written as the versao attribute of the enviMDFe envelope and handed to the lot builder.
     */
    private final String versao;
    private final UtilSefazManifestoCteLote lote;

    UtilSefazManifestoCteSinc(ManifestoCteConstTipoAmbiente tmAmb, String versao, OpcoesFaturamentoManifestoCte opcoes) {
        this.tmAmb = tmAmb;
        this.versao = versao;
        this.lote = new UtilSefazManifestoCteLote(tmAmb, versao, opcoes);
    }

    /**
     * The lot's MDF-e documents, as they would be sent, written to the file without the tax
     * authority's validation.
     */
    void writeXMLLoteManifestoCteSemValidade(LoteFaturamentoManifestoCte l, List<ConfConexaoManifestoCteUF> conexoes, File f) throws ManifestoCteException, JAXBException, FileNotFoundException {
        // The PrintWriter constructor that takes a charset name declares
        // UnsupportedEncodingException, which is wrapped below. FileNotFoundException propagates.
        // Try-with-resources closes the file even when marshalling fails halfway, which leaves a
        // partial file.
        try (PrintWriter w = new PrintWriter(f, "UTF-8")) {
            w.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?><enviMDFe xmlns=\"http://www.portalfiscal.inf.br/mdfe\" versao=\"" + versao + "\"><idLote>" + l.getIdentificador() + "</idLote>");
            for (ManifestoCteEletronico m : l.getManifestoCte()) {
                // Each marshalled MDF-e starts with its own XML declaration. replaceFirst removes
                // it so the envelope keeps only the declaration written above.
                w.print(MarshallerUtil.mashall(lote.getMdfe(m, tmAmb)).replaceFirst("<\\?xml[^>]*\\?>", ""));
            }
            w.print("</enviMDFe>");
        } catch (java.io.UnsupportedEncodingException ex) {
            throw new ManifestoCteException(ex.getMessage());
        }
    }

    /**
     * Synchronous reception of the lot's (first) MDF-e: received and authorised in one exchange;
     * the answer is kept in the lot and the manifest, the lot saved and returned as auxiliar.
     */
    ManifestoCteRecepcaoSinc.EncapsuledMessageRec enviaMdfeSinc(LoteFaturamentoManifestoCte l, List<ConfConexaoManifestoCteUF> conexoes, int codUF) throws ManifestoCteException {
        // An empty or null manifest list is rejected before get(0) would fail.
        if (l.getManifestoCte() == null || l.getManifestoCte().isEmpty()) {
            throw new ManifestoCteException("O lote não possui manifestos.");
        }
        ManifestoCteEletronico mdfe = l.getManifestoCte().get(0);
        // A null emission type makes getURL take the first connection row in the list.
        String url = UtilSefazManifestoCteURL.getURL(conexoes, tmAmb, null, ConfConexaoManifestoCteUF::getUrlRecepcaoSincHom, ConfConexaoManifestoCteUF::getUrlRecepcaoSincProd);
        try {
            ManifestoCteRecepcaoSinc.EncapsuledMessageRec m = MensagemSefaz.preparar(new ManifestoCteRecepcaoSinc.EncapsuledMessageRec(),
                    MarshallerUtil.mashall(lote.getMdfe(mdfe, tmAmb)), url, codUF);
            m.enviar();
            // r[0] holds cStat and r[1] holds xMotivo, and both are reused for the lot, the
            // manifest and the message text.
            String[] r = {m.getValor("cStat"), m.getValor("xMotivo")};
            // The manifest gets status, reason and protocol only when the answer has a protMDFe
            // group. Without one, only the lot records the rejection.
            if (!m.getGrupos("protMDFe").isEmpty()) {
                mdfe.setStatus(Integer.valueOf(r[0]));
                mdfe.setMotivo(r[1]);
                mdfe.setNumeroProtocolo(m.getValor("nProt"));
                l.setEnviadoReceita((short) 1);
            }
            // Short.valueOf needs a numeric cStat such as "100". A missing or non-numeric value
            // throws NumberFormatException, which is not caught here.
            l.setCodigoStatus(Short.valueOf(r[0]));
            l.setMotivo(r[1]);
            // If a transaction is already active, salvar joins it; otherwise it commits its own.
            UtilSefazManifestoCteURL.salvar(l);
            // The saved lot goes back to the caller as the message's auxiliar.
            m.setAuxiliar(l);
            m.setMsgProcessada("Resultado do envio do Manifesto " + mdfe.getChaveManifestoCte() + ":\nStatus: " + r[0] + "\nMotivo: " + r[1]);
            return m;
        } catch (MalformedURLException | JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ManifestoCteException("Erro ao enviar o manifesto: " + ex.getMessage());
        }
    }
}
