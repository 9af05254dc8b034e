/*
 * Imports payroll entries from the first sheet of an .xls workbook chosen through a file dialog.
 * Each row names an employee registration plus a value and a reference. For each row with a
 * positive value, the employee's MovimentoFolha for the given AberturaPeriodo is found, and the
 * matching event item is updated or a new one is appended. All rows are turned into result maps
 * before anything is saved. Each movement is then recalculated, and the whole list goes to the
 * Excel-launch service in a single call. Any exception while reading a row therefore aborts the
 * import before anything is saved.
 */
package mentor.utilities.movimentofolha;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorservice.components.eventocolaborador.CompEventoColaboradorBase;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.frame.rh.movimentofolha.exception.MovimentoFolhaNotFound;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class InterligacaoExcelUtilities {

    private Integer op;

    /**
     * Entry point whose map must hold the keys read in leituraDeDados. If the file dialog returns
     * no file, the method does nothing.
     */
    public static void criarLancamentos(HashMap h)
            throws IOException, ExceptionService, ColaboradorNotFoundException, IllegalStateException, MovimentoFolhaNotFound,
            ExceptionDatabase {
        File file = ContatoFileChooserUtilities.getFileToLoad();

        if (file != null) {
            leituraDeDados(file.getPath(), h);
        }
    }

    /**
     * Every parameter comes from the map. "linha" and "coluna" are zero-based POI row and column
     * indexes, and "compoeValor" and "TIPO_EVENTO" choose how values are applied.
     */
    private static void leituraDeDados(final String file, final HashMap h)
            throws IOException, ExceptionService, ColaboradorNotFoundException, IllegalStateException, MovimentoFolhaNotFound,
            ExceptionDatabase {

        List itens = new ArrayList();
        boolean lerCelula = true;
        Date dataInicial = (Date) h.get("dataInicial");
        Date dataFinal = (Date) h.get("dataFinal");
        String codigoEvento = (String) h.get("evento");
        Integer linha = (Integer) h.get("linha");
        Integer coluna = (Integer) h.get("coluna");
        AberturaPeriodo abertura = (AberturaPeriodo) h.get("abertura");
        Integer compoeValor = (Integer) h.get("compoeValor");

        Double valor = 0.0;
        Double referencia = 0.0;
        String tipoEvento = (String) h.get("TIPO_EVENTO");
        // Only the first sheet is read. Each row holds the registration as text in coluna, the
        // value at coluna + 2 and the reference at coluna + 3.
        HSSFSheet sheet = getCelulaExcel(file);
        // The body runs at least once, so the starting row is always processed even if its
        // registration is "0".
        do {
            sheet.getRow(linha);
            String nrRegistro = sheet.getRow(linha).getCell(coluna).getStringCellValue();
            valor = sheet.getRow(linha).getCell(coluna + 2).getNumericCellValue();
            referencia = sheet.getRow(linha).getCell(coluna + 3).getNumericCellValue();

            // Rows whose value is zero or negative are skipped but still advance the loop, so they
            // create no entry.
            if (valor != null && valor > 0.0) {
                itens.add(
                        criarLancamentos(referencia, valor, dataInicial, dataFinal, nrRegistro.toString(), codigoEvento, abertura, tipoEvento, compoeValor));
            }
            linha = linha + 1;
            System.err.println(nrRegistro);

            // The loop peeks at the next row and stops when its registration text is "0". That
            // terminator row is never imported. For example, with start row 5 and "0" in row 8,
            // rows 5, 6 and 7 are processed.
            String registro = sheet.getRow(linha).getCell(coluna).getStringCellValue();
            if (registro.equals("0")) {
                lerCelula = false;
            }
        } while (lerCelula);
        // Saving happens only after every row has been turned into a map, so a failure on any row
        // leaves nothing saved.
        salvarFolhasInterligadas(itens);
    }

    /**
     * Builds one result map per spreadsheet row. Under "folha" it holds the employee's
     * MovimentoFolha after the row's item has been changed in memory. Under "op" it holds 0 when a
     * new item had to be added.
     */
    private static HashMap criarLancamentos(final Double referencia, Double valor, final Date dataInicial, final Date dataFinal,
            final String nrRegistro, final String codEvento, final AberturaPeriodo abertura, final String tipoEvento, final Integer compoeValor)
            throws ExceptionService, ColaboradorNotFoundException, MovimentoFolhaNotFound {
        HashMap h = new HashMap();
        // The registration is looked up only within the company of the logged-in user.
        Colaborador c = ColaboradorUtilities.findColaboradorNumeroRegistro(nrRegistro, StaticObjects.getLogedEmpresa().getIdentificador());
        MovimentoFolha mov = (MovimentoFolha) ServiceFactory.getMovimentoFolhaService().execute(
                CoreRequestContext.newInstance().setAttribute("colaborador", c).setAttribute("abertura", abertura), "findMovimentofolhaAbertura");

        ItemMovimentoFolha item = null;
        boolean achou = false;

        // An employee without a movement for this period stops the whole import with
        // MovimentoFolhaNotFound.
        if (mov == null) {
            throw new MovimentoFolhaNotFound("Movimento Folha Não encontrado para o Colaborador: " + c.toString());
        }

        for (ItemMovimentoFolha itLista : mov.getItensMovimentoFolha()) {
            // The event code from the map is parsed as a Long, so non-numeric text throws
            // NumberFormatException. Only the first item whose event code matches is changed.
            if (itLista.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(new Long(codEvento))) {
                // For TIPO_EVENTO "1", the sheet gives the amount directly and it is stored as the
                // item's value. Any other type uses the sheet value as the reference and lets the
                // calculation derive the value.
                if (tipoEvento.equals("1")) {
                    itLista.setReferencia(referencia);
                    // compoeValor 0 replaces the item's value. Any other number adds the new
                    // amount to it, rounded to two decimals: an existing 150.00 plus 49.99 becomes
                    // 199.99.
                    if (compoeValor.equals(0)) {
                        itLista.setValor(valor);
                    } else {
                        valor = ContatoFormatUtil.arrredondarNumero(itLista.getValor() + valor, 2);
                        itLista.setValor(valor);
                    }
                    itLista.setInformarValor((short) 1);

                } else {
                    // In this branch the sheet's value column becomes the reference, and the
                    // sheet's reference column is not used.
                    itLista.setReferencia(valor);
                    itLista.setInformarReferencia((short) 1);

                    // The value and its calculation breakdown are taken from the "VALOR" and
                    // "DEMONSTRACAO_CALCULO" entries of the map that calcularEvento returns.
                    HashMap hh = CalculoEventoUtilities.calcularEvento(mov.getColaborador(), itLista.getEventoColaborador().getTipoCalculoEvento().getEvento(), mov,
                            0, null, itLista);
                    valor = (Double) hh.get("VALOR");
                    String demonstracaoCalculo = (String) hh.get("DEMONSTRACAO_CALCULO");
                    itLista.setValor(valor);
                    itLista.setDemonstracaoCalculo(demonstracaoCalculo);
                }
                achou = true;
                break;
            }
        }
        // When no item carries the event, a new EventoColaborador is built from the
        // TipoCalculoEvento with that code, limited to the given start and end dates. The item is
        // then created with the same value/reference split used for existing items.
        if (!achou) {
            TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) ServiceFactory.getTipoCalculoService()
                    .execute(CoreRequestContext.newInstance().setAttribute("codigo", codEvento), "findTipoCalculoPorCodigo");
            EventoColaborador event = CompEventoColaboradorBase.criarEventoColaborador(tipoCalculo, c, dataInicial, dataFinal);
            if (tipoEvento.equals("1")) {
                item = createItemMovimentoFolhaValor(mov, event, valor, referencia, 1);
            } else {
                item = createItemMovimentoFolhaReferencia(mov, event, 0.0, valor, 0);
            }
            mov.getItensMovimentoFolha().add(item);
            // The flag is set after the item has been appended. The value is the one for the
            // payroll calculation kind.
            item.setGeraFeriDecRec(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
            h.put("op", 0);
        }

        // "folha" is always present, whereas "op" is set only when an item was added.
        h.put("folha", mov);

        return h;
    }

    /**
     * Builds an item whose value is computed from the given reference. Informar flags are set to
     * value 0 and reference 1 before calcularEvento receives the item, and the event is passed to
     * the calculation separately. The result's "VALOR" and "DEMONSTRACAO_CALCULO" are then copied
     * onto the item.
     */
    public static ItemMovimentoFolha createItemMovimentoFolhaReferencia(MovimentoFolha vo, EventoColaborador e, Double valorItem, Double referencia,
            Integer infomarValor) throws ExceptionService {
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setMovimentoFolha(vo);
        i.setReferencia(referencia);
        i.setInformarValor((short) 0);
        i.setInformarReferencia((short) 1);
        HashMap h = CalculoEventoUtilities.calcularEvento(vo.getColaborador(), e.getTipoCalculoEvento().getEvento(), vo, 0, null, i);
        Double valor = (Double) h.get("VALOR");
        String demonstracaoCalculo = (String) h.get("DEMONSTRACAO_CALCULO");

        i.setValor(valor);
        i.setDemonstracaoCalculo(demonstracaoCalculo);
        i.setEventoColaborador(e);
        return i;
    }

    /**
     * Builds an item holding the given value and reference as they are, marked as an informed
     * value, with no calculation.
     */
    public static ItemMovimentoFolha createItemMovimentoFolhaValor(MovimentoFolha vo, EventoColaborador e, Double valorItem, Double referencia,
            Integer infomarValor) {
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setMovimentoFolha(vo);
        i.setValor(valorItem);
        i.setReferencia(referencia);
        i.setInformarValor((short) 1);
        i.setEventoColaborador(e);
        return i;
    }

    /**
     * Uses POI's HSSF classes, so the file must be in the binary .xls format. Only the first sheet
     * of the workbook is returned.
     */
    private static HSSFSheet getCelulaExcel(final String file) throws FileNotFoundException, IOException {
        FileInputStream myInput = new FileInputStream(file);
        POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);
        HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
        return myWorkBook.getSheetAt(0);
    }

    /**
     * Receives the maps from criarLancamentos. Each "folha" is recalculated in turn.
     */
    private static void salvarFolhasInterligadas(final List folhas) throws ExceptionService, ExceptionDatabase {
        for (Object obj : folhas) {
            HashMap h = (HashMap) obj;
            MovimentoFolha mov = (MovimentoFolha) h.get("folha");
            CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(mov);
        }
        // All maps are sent to the "atualizarFolha" operation in one call rather than saved one by
        // one.
        ServiceFactory.getServiceLancamentoExcelFolha().execute(CoreRequestContext.newInstance().setAttribute("folhas", folhas), "atualizarFolha");
    }
}
