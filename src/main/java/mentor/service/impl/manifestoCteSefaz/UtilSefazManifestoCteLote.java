/*
 * Builds the MDF-e document of each manifest and sends a lot of them to the reception service.
 * Environment and version are fixed per instance. The normal and contingency entry points share
 * enviar and differ only in the emission type passed to the URL lookup. The returned receipt and
 * the status are written to the lot and saved. That receipt is what the later lot query needs.
 * getMdfe is public so the lot query can rebuild an authorised document for storage.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.ManifestoCteVeiculo;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;
import com.touchcomp.basementorlogger.TLogger;

import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBException;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.model.TMDFe;
import manifestocteeletronico.services.ManifestoCteRecepcao;

import sefaz.standin.MensagemSefaz;

import utilities.MarshallerUtil;

public class UtilSefazManifestoCteLote {

    private static final TLogger logger = TLogger.get(UtilSefazManifestoCteLote.class);
    private final ManifestoCteConstTipoAmbiente tmAmb;
    /**
     * The version appears in the enviMDFe root, in infMDFe and as the modal version.
     */
    private final String versao;
    private final OpcoesFaturamentoManifestoCte opcoes;

    public UtilSefazManifestoCteLote(ManifestoCteConstTipoAmbiente tmAmb, String versao, OpcoesFaturamentoManifestoCte opcoes) {
        this.tmAmb = tmAmb;
        this.versao = versao;
        this.opcoes = opcoes;
    }

    /**
     * No emission type is passed, so the URL depends only on the environment and the two reception
     * getters.
     */
    ManifestoCteRecepcao.EncapsuledMessageRec enviaLoteFaturamento(List<ConfConexaoManifestoCteUF> conexoes, int codUF, LoteFaturamentoManifestoCte lote) throws ManifestoCteException {
        return enviar(conexoes, codUF, lote, null);
    }

    /**
     * Contingency: the lot goes to the URL of its period's emission type.
     */
    public ManifestoCteRecepcao.EncapsuledMessageRec enviaLoteFaturamentoContingencia(List<ConfConexaoManifestoCteUF> conexoes, int codUF, LoteFaturamentoManifestoCte lote) throws ManifestoCteException {
        // A lot without an emission period sends with no emission type, the same as
        // enviaLoteFaturamento.
        return enviar(conexoes, codUF, lote, lote.getPeriodoEmissao() != null ? lote.getPeriodoEmissao().getTipoEmissaoManifestoCTe() : null);
    }

    /**
     * The lot's MDF-e go to the reception service; its receipt number, status and reason are kept
     * in the lot, which is saved and is the message's auxiliar.
     */
    private ManifestoCteRecepcao.EncapsuledMessageRec enviar(List<ConfConexaoManifestoCteUF> conexoes, int codUF, LoteFaturamentoManifestoCte lote, TipoEmissaoManifestoCte tipo) throws ManifestoCteException {
        String url = UtilSefazManifestoCteURL.getURL(conexoes, tmAmb, tipo, ConfConexaoManifestoCteUF::getUrlRecepcaoHom, ConfConexaoManifestoCteUF::getUrlRecepcaoProd);
        try {
            // The lot's identifier is sent as idLote.
            StringBuilder xml = new StringBuilder("<enviMDFe xmlns=\"http://www.portalfiscal.inf.br/mdfe\" versao=\"" + versao + "\"><idLote>"
                    + lote.getIdentificador() + "</idLote>");
            for (ManifestoCteEletronico m : lote.getManifestoCte()) {
                // Each document's XML declaration is removed so the documents can be concatenated
                // inside enviMDFe. A manifest without a valid key throws from getMdfe, and then
                // nothing is sent.
                xml.append(MarshallerUtil.mashall(getMdfe(m, tmAmb)).replaceFirst("<\\?xml[^>]*\\?>", ""));
            }
            ManifestoCteRecepcao.EncapsuledMessageRec msg = MensagemSefaz.preparar(new ManifestoCteRecepcao.EncapsuledMessageRec(), xml.append("</enviMDFe>").toString(), url, codUF);
            msg.enviar();
            String[] r = {msg.getValor("cStat"), msg.getValor("xMotivo"), msg.getValor("nRec")};
            // cStat must be numeric, or Short.valueOf throws NumberFormatException, which is not
            // caught here.
            lote.setCodigoStatus(Short.valueOf(r[0]));
            lote.setMotivo(r[1]);
            // The receipt, when present, is stored and the sent flag set to 1.
            // consultarLoteFaturamento refuses a lot without this receipt.
            if (r[2] != null) {
                lote.setNumeroReciboLote(r[2]);
                lote.setEnviadoReceita((short) 1);
            }
            // Saved whether the lot was accepted or refused.
            UtilSefazManifestoCteURL.salvar(lote);
            msg.setAuxiliar(lote);
            msg.setMsgProcessada("Resultado do envio do lote " + lote.getIdentificador() + ":\nStatus: " + r[0] + "\nMotivo: " + r[1]
                    + (r[2] == null ? "" : "\nRecibo: " + r[2]));
            return msg;
        } catch (MalformedURLException | JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ManifestoCteException("Erro ao enviar o lote: " + ex.getMessage());
        }
    }

    /**
     * The MDF-e document of the manifest: identification read from its access key (UF, series,
     * number, emission type and code), environment and issuer; the road modal's traction vehicle
     * (the main vehicle row, or the first) with the transport set's driver; the CT-es carried, by
     * their unloading municipality.
     */
    public TMDFe getMdfe(ManifestoCteEletronico manifesto, ManifestoCteConstTipoAmbiente tpAmb) throws ManifestoCteException {
        String chave = manifesto.getChaveManifestoCte();
        // The key must be exactly 44 digits, because the identification below is cut from fixed
        // positions in it.
        if (chave == null || !chave.matches("\\d{44}")) {
            throw new ManifestoCteException("O Manifesto " + manifesto.getIdentificador() + " não possui chave de acesso válida.");
        }
        TMDFe t = new TMDFe();
        TMDFe.InfMDFe inf = new TMDFe.InfMDFe();
        inf.setId("MDFe" + chave);
        inf.setVersao(versao);
        // The fields are taken from fixed slices: the first 2 digits, then 22–24, 25–33, 34 and
        // 35–42. The final digit is not read. Series and number are parsed to drop leading zeros:
        // "001" becomes "1" and "000000457" becomes "457".
        inf.getIde().setCUF(chave.substring(0, 2));
        inf.getIde().setTpAmb(String.valueOf(tpAmb.shortValue()));
        inf.getIde().setSerie(String.valueOf(Integer.parseInt(chave.substring(22, 25))));
        inf.getIde().setNMDF(String.valueOf(Long.parseLong(chave.substring(25, 34))));
        inf.getIde().setTpEmis(chave.substring(34, 35));
        inf.getIde().setCMDF(chave.substring(35, 43));
        // The date comes from the lot's emission date, or the current time when there is no lot or
        // no date.
        Date emissao = manifesto.getLoteFaturamentoManifestoCte() != null && manifesto.getLoteFaturamentoManifestoCte().getDataEmissao() != null
                ? manifesto.getLoteFaturamentoManifestoCte().getDataEmissao() : new Date();
        inf.getIde().setDhEmi(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(emissao));
        // Without a company, the emitter group is left empty.
        if (manifesto.getEmpresa() != null) {
            inf.getEmit().setCNPJ(manifesto.getEmpresa().getPessoa().getComplemento().getCnpj());
            inf.getEmit().setIE(manifesto.getEmpresa().getPessoa().getComplemento().getInscEst());
            inf.getEmit().setXNome(manifesto.getEmpresa().getPessoa().getNome());
        }
        inf.getInfModal().setVersaoModal(versao);
        TMDFe.InfMDFe.InfModal.VeicTracao tracao = inf.getInfModal().getVeicTracao();
        // The row whose principal is 1 wins. Otherwise the first row is used, and with no rows the
        // traction vehicle stays empty.
        ManifestoCteVeiculo v = manifesto.getVeiculos().stream().filter(r -> Short.valueOf((short) 1).equals(r.getPrincipal())).findFirst()
                .orElse(manifesto.getVeiculos().isEmpty() ? null : manifesto.getVeiculos().get(0));
        if (v != null) {
            tracao.setPlaca(v.getPlaca());
            // Tare and capacities are rounded to whole numbers by inteiro. Example: 12500.6 gives
            // "12501", and null stays null.
            tracao.setTara(inteiro(v.getTara()));
            tracao.setCapKG(inteiro(v.getCapPeso()));
            tracao.setCapM3(inteiro(v.getCapVolumetrica()));
            tracao.setTpRod(v.getTipoRodadoVeiculo() != null ? v.getTipoRodadoVeiculo().getCodigo() : null);
            tracao.setTpCar(v.getTipoCarroceriaVeiculo() != null ? v.getTipoCarroceriaVeiculo().getCodigo() : null);
            tracao.setUF(v.getUfLicenciamento() != null ? v.getUfLicenciamento().getSigla() : null);
        }
        // The driver comes from the transport set. The name and the complement's CNPJ field are
        // passed when the driver has a person.
        Motorista motorista = manifesto.getConjuntoTransportador() != null ? manifesto.getConjuntoTransportador().getMotorista() : null;
        if (motorista != null && motorista.getPessoa() != null) {
            tracao.setCondutor(motorista.getPessoa().getNome(),
                    motorista.getPessoa().getComplemento() != null ? motorista.getPessoa().getComplemento().getCnpj() : null);
        }
        // Each CT-e key is added under the group of its end city's IBGE code and name. A CT-e
        // without an end city goes under a null code and name.
        for (Cte cte : manifesto.getCtes()) {
            Cidade fim = cte.getCidadeFim();
            inf.getInfDoc().getInfMunDescarga(fim != null ? fim.getCodIbgeCompleto() : null, fim != null ? fim.getDescricao() : null).addChCTe(cte.getChaveCte());
        }
        t.setInfMDFe(inf);
        return t;
    }

    /**
     * Math.round rounds halves up, so 2.5 gives "3" and -2.5 gives "-2".
     */
    private static String inteiro(Double valor) {
        return valor != null ? String.valueOf(Math.round(valor)) : null;
    }
}
