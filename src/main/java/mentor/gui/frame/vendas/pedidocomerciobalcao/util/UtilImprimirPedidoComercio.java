/*
 * Builds a plain-text "ROMANEIO" receipt for a PedidoComercio and sends it to the default printer.
 * imprimirNaoFiscal composes the text in getMensagemPadraoRomaneio and hands it to imprimir.
 * imprimir encodes the text once, writes those bytes to a temporary file with createFile, then
 * passes the same bytes to internalPrint. internalPrint submits a single-copy job to the default
 * print service. I/O and print failures reach the caller only as ExceptionService.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.util;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

public class UtilImprimirPedidoComercio {

    private static final TLogger logger = TLogger.get(UtilImprimirPedidoComercio.class);

    /**
     * Returns false without printing when texto is null and true once the job has been submitted;
     * IOException and PrintException are logged, then rethrown as ExceptionService with the
     * original message appended.
     */
    public Boolean imprimir(String texto) throws ExceptionService {
        if (texto != null) {
            try {
                // getBytes() uses the platform default charset, so accented characters reach the
                // printer in whatever encoding the JVM runs with; the same array is written to the
                // file and printed.
                byte[] b = texto.getBytes();
                File file = createFile(b);
                internalPrint(file, b);
                return true;
            } catch (IOException | PrintException ex) {
                logger.error(ex.getClass(), ex);
                throw new ExceptionService("Erro ao imprimir. " + ex.getMessage());
            }
        }
        return false;
    }

    public Boolean imprimirNaoFiscal(PedidoComercio pedido) throws ExceptionService {
        String texto = getMensagemPadraoRomaneio(pedido);
        return imprimir(texto);
    }

    private File createFile(byte[] modRel) throws IOException {
        // Each call creates a new uniquely named temp file; deleteOnExit only removes it when the
        // JVM exits, so files from repeated prints stay on disk until then.
        File f = File.createTempFile("pedidoComercio", ".txt");
        f.deleteOnExit();
        FileOutputStream out = new FileOutputStream(f);
        out.write(modRel);
        out.flush();
        out.close();
        return f;
    }

    /**
     * The job is built from the byte array b, not from the file; the stream opened on f is only
     * closed again in the finally block.
     */
    private void internalPrint(File f, byte[] b) throws FileNotFoundException, PrintException, IOException {

        //Locate the default printer
        PrintService service = PrintServiceLookup.lookupDefaultPrintService();
        // lookupDefaultPrintService returns null when no default printer is configured; this is
        // reported as a PrintException, which imprimir rethrows as ExceptionService.
        if (service == null) {
            throw new PrintException("Nenhuma impressora padrão configurada.");
        }
        // The printer name is used only for the console message below.
        String defaultPrinter = service.getName();
        System.out.println("Default printer: " + defaultPrinter);

        //Create the input stream
        FileInputStream in = new FileInputStream(f);

        //Specify the printing options
        PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
        pras.add(new Copies(1));

        //Specify print data
        DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
        Doc doc = new SimpleDoc(b, flavor, null);

        try {
            //Create print job
            DocPrintJob job = service.createPrintJob();
            // print may throw PrintException, which the finally below lets propagate after the
            // stream is closed.
            job.print(doc, pras);
        } finally {
            //Close the input stream
            in.close();
        }
    }

    /**
     * Requires the order's empresa, its pessoa and complemento, each item's produto and
     * unidadeMedida, and the order totals to be non-null; a null there ends in a
     * NullPointerException before anything is printed. The header date is the current date, while
     * the date on the order line is the order's emission date.
     */
    private String getMensagemPadraoRomaneio(PedidoComercio ped) {

        Empresa empresa = ped.getEmpresa();
        StringBuilder sb = new StringBuilder();
        sb.append(ToolString.clearSpecialCharacXML(empresa.getPessoa().getNome()));
        sb.append("\n");
        sb.append("CNPJ: ");
        sb.append(empresa.getPessoa().getComplemento().getCnpj());
        sb.append("\n");
        sb.append("Data: ");
        sb.append(DateUtil.dateToStr(new Date()));
        sb.append("\n");
        sb.append("Insc. Estadual: ");
        sb.append(empresa.getPessoa().getComplemento().getInscEst());
        sb.append("\n\n");
        sb.append("               ROMANEIO ");
        sb.append("\n");
        sb.append("-----------------------------------------");
        sb.append("\n");
        // identificar se É cartao de consumo OU É atendimento de mesa
        if (ped.getCartaoConsumo() != null) {
            sb.append("Cartao: ");
            sb.append(ped.getCartaoConsumo().getNumeroCartao());
        }else{
            sb.append("Id. Pedido: ");
            sb.append(ped.getIdentificador());
        }
        sb.append("     Data:");
        sb.append(DateUtil.dateToStr(ped.getDataEmissao()));
        sb.append("\n");

        if (ped.getCliente() != null) {
            sb.append("Cliente: ");
            sb.append(ped.getCliente().getIdentificador());
            sb.append("-");
            // The length test uses the trimmed name but the cut uses the untrimmed one. A
            // 30-character name prints its first 27 characters, while a name of 26 characters plus
            // 4 trailing spaces is printed whole.
            if (ped.getCliente().getNome().trim().length() > 27) {
                sb.append(ped.getCliente().getNome().substring(0, 27));
            } else {
                sb.append(ped.getCliente().getNome());
            }
        }

        sb.append("\n\n");
        sb.append("Qtde    ");
        sb.append("UN      ");
        sb.append("Vlr Unit.   ");
        sb.append("Sub Total");
        sb.append("\n");
        sb.append("========================================");
        sb.append("\n");
        //PARTE PRODUTOS
        for (ItemPedidoComercio i : ped.getItensPedido()) {
            // Only a null or zero flag counts as an active item; any other value skips the item,
            // so cancelled items get no line.
            if (i.getItemCancelado() != null && !i.getItemCancelado().equals((short) 0)) {
                continue;
            }
            sb.append("Item :");
            sb.append(i.getProduto().getIdentificador().toString());
            sb.append("-");
            if (i.getProduto().getNome().trim().length() > 31) {
                sb.append(i.getProduto().getNome().substring(0, 31));
            } else {
                sb.append(i.getProduto().getNome());
            }
            sb.append("\n");
            // Quantity, unit and unit price are passed with widths 8, 8 and 13 to line up under
            // the header labels.
            sb.append(ToolString.completaEspacos(ContatoFormatUtil.formataNumero(i.getQuantidadeTotal(), 2), 8));
            sb.append(ToolString.completaEspacos(i.getProduto().getUnidadeMedida().getSigla(), 8));
            sb.append(ToolString.completaEspacos(ContatoFormatUtil.formataNumero(i.getValorUnitario(), 2), 13));
            // The line subtotal is computed here as unit price × quantity, e.g. 4.00 × 2.5 prints
            // 10,00 (or 10.00, depending on formataNumero), rather than read from the item.
            sb.append(ContatoFormatUtil.formataNumero(i.getValorUnitario() * i.getQuantidadeTotal(), 2));
            sb.append("\n");

        }
        sb.append("\n");
        // The totals come from the order's own fields, not from the printed lines, so they need
        // not equal the sum of the line subtotals.
        sb.append(" SubTotal: ");
        sb.append(ContatoFormatUtil.formataNumero(ped.getValorTotalBruto(), 2));
        sb.append("\n");
        sb.append(" Desconto: ");
        sb.append(ContatoFormatUtil.formataNumero(ped.getValorDesconto(), 2));
        sb.append("\n");
        sb.append("Acrescimo: ");
        sb.append(ContatoFormatUtil.formataNumero(ped.getValorAcrescimo(), 2));
        sb.append("\n");
        sb.append("    Total: ");
        sb.append(ContatoFormatUtil.formataNumero(ped.getValorTotal(), 2));
        sb.append("\n\n");
        sb.append("       Documento Nao Fiscal");
        sb.append("\n");

        return sb.toString();

    }

}
