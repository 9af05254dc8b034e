/*
 * Builds a single-invoice Suframa XML lot for an own-issued invoice and writes it to a .SIN file.
 * The one-argument overload is the UI entry point. It checks the invoice's Suframa flag, asks for
 * a directory seeded from MentorProperties and saves the choice back. It then delegates to the
 * file-writing overload and turns each failure into an error dialog. The writing overload can also
 * be called directly with a directory.
 */
package mentor.utilities.suframa;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.exception.ContatoOpenToolsException;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import mentor.gui.dialogs.DialogsHelper;
import mentor.util.properties.MentorProperties;

import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

public class SuframaUtillities {

    /**
     * Instance logger, used only by the dialog-driven overload to record caught exceptions.
     */
    private TLogger logger = TLogger.get(this.getClass());

    public void gerarXmlSuframa(NotaFiscalPropria vo, String dir, boolean openDir) throws FileNotFoundException, IOException, ContatoOpenToolsException {
        StringBuffer xml = new StringBuffer();
        // The number is passed through ClearUtil.refina and ToolString.completaZeros with width 9
        // for the lote nro attribute, while the file name below uses the raw number.
        String numeroNota = ClearUtil.refina(vo.getNumeroNota().toString());
        numeroNota = ToolString.completaZeros(numeroNota, 9, true);

        xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        xml.append("<lote nro='" + numeroNota + "'");
        xml.append(" versao_sw='6.0' dtEmissao='" + DateUtil.dateToStr(vo.getDataEmissaoNota()));
        xml.append("' xmlns='http://www.portal.fucapi.br' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xsi:schemaLocation='http://www.portal.fucapi.br http://alvaraes.suframa.gov.br:7778/PMNRecEViewController/jsp/importardados/NFe.xsd'>");
        xml.append("<cnpjDestinatario>" + ClearUtil.refina(vo.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj()) + "</cnpjDestinatario>");
        // The transporter CNPJ comes from the redispatch carrier when one is set. Otherwise it
        // comes from the invoice's transport data, whose whole getter chain must then be
        // populated.
        if (vo.getTransportadorRedespacho() != null) {
            xml.append("<cnpjTransp>" + ClearUtil.refina(vo.getTransportadorRedespacho().getComplemento().getCnpj()) + "</cnpjTransp>");
        } else {
            xml.append("<cnpjTransp>" + ClearUtil.refina(vo.getDadosTransNfPropria().getTransportador().getPessoa().getComplemento().getCnpj()) + "</cnpjTransp>");
        }
        xml.append("<inscSufDestinatario>" + ClearUtil.refina(vo.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getSuframa()) + "</inscSufDestinatario>");
        xml.append("<ufDestino>" + vo.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf().getSigla() + "</ufDestino>");
        xml.append("<ufOrigem>" + vo.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla() + "</ufOrigem>");
        // The lot always declares one invoice, matching the single notaFiscal element identified
        // by the access key.
        xml.append("<qtdeNF>1</qtdeNF>");
        xml.append("<notasFiscais>");
        xml.append("<notaFiscal chaveAcesso='" + vo.getChaveNFE() + "' txZero='false'/>");
        xml.append("</notasFiscais>");
        xml.append("</lote>");

        // For example, series 1, number 1234 and dir /tmp give /tmp/nota_1_1234.SIN; the leading
        // slash means dir is expected without a trailing separator.
        String fileName = "/nota_" + vo.getSerie() + "_" + vo.getNumeroNota() + ".SIN";
        FileOutputStream out = new FileOutputStream(dir + fileName);
        out.write(xml.toString().getBytes());
        out.flush();
        out.close();

        if (openDir) {
            ContatoOpenToolsUtilities.openFile(dir);
        }
    }

    public void gerarXmlSuframa(NotaFiscalPropria vo) {
        // The null check must come first, because comparing the Short flag with (short) 1 unboxes
        // it and would throw on null.
        if (vo.getFaturadoSuframa() != null && vo.getFaturadoSuframa() == (short) 1) {
            boolean openDir = true;
            MentorProperties properties = MentorProperties.getInstance();
            String dir = properties.getPathXMLSuframa();
            File dirFile = ContatoFileChooserUtilities.getDirectoryToSave(dir);

            // When no directory comes back, nothing is written or shown; otherwise the choice is
            // saved as the next default before generation.
            if (dirFile != null) {
                properties.SetPathXMLSuframa(dirFile.getAbsolutePath());
                try {
                    gerarXmlSuframa(vo, dirFile.getAbsolutePath(), openDir);
                } catch (FileNotFoundException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o arquivo.");
                } catch (IOException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o arquivo. Erro ao acessar o diretório/arquivo.");
                } catch (ContatoOpenToolsException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao abrir o diretório do arquivo. Abra manualmente.");
                }
            }

        } else {
            DialogsHelper.showInfo("A nota " + vo.getNumeroNota() + " não foi faturada como Suframa!");
        }
    }
}
