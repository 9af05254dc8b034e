/*
 * Builds an Excel 97 (.xls) workbook that lists outgoing own invoices and incoming third-party
 * invoices issued between two dates, and writes it into a directory as a single file. The caller
 * passes a list of column descriptors. writeArquivo keeps only the descriptors marked for export,
 * then hands them to one or both sheet writers. Each sheet writer puts a header row built from
 * that list, fetches invoices from the DAO layer one page at a time, and writes one data row per
 * grade line of each invoice item. A cell is written only when its column index appears in the
 * filtered list, and a per-row cursor packs the chosen columns to the left. Both writers use one
 * column numbering, so most indexes fill the matching kind of field on both sheets.
 */
package mentor.service.impl.exportacaodadosexcel;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorlogger.TLogger;

import contatocore.util.ContatoFormatUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.estoque.exportaentsaiexcel.ExportEntSai;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Holds no instance fields. Each call to writeArquivo builds a fresh workbook, so nothing carries
 * over from one export to the next. The class is package-private, so only code in the same package
 * can create it or call it.
 */
class UtilExportacaoDadosExcel {

    /**
     * Shared by every instance. It is used only to record the file exceptions before they are
     * rethrown as ExceptionService with a short Portuguese message. The full stack trace therefore
     * reaches the log, while the caller receives only the message text.
     */
    private static TLogger logger = TLogger.get(UtilExportacaoDadosExcel.class);
    
    /**
     * Runs the export. The dates bound the invoices queried, pathDir must name a directory that
     * already exists, and the two flags choose which sheets are built. The flags are unboxed, so a
     * null flag throws NullPointerException. When both are selected, the entries sheet is created
     * first, which fixes the tab order. The method returns true once the file is written and
     * closed. A failure to open or write the file surfaces as ExceptionService, while DAO and
     * stock-balance errors propagate as ExceptionService or ExceptionDatabase.
     */
    public boolean writeArquivo(Date dataIn, Date dataFim, String pathDir, Boolean exportEnt, Boolean exportSai, List export) throws ExceptionService, ExceptionDatabase{
        HSSFWorkbook wb = new HSSFWorkbook();
        // The parameter is replaced by its filtered copy, so from here on it holds only entries
        // marked for export. canExport and createCabecalho both depend on this. canExport tests
        // only whether an index is present, so an unmarked entry left in the list would count as a
        // selected column and would also produce a header cell. Every element must be an
        // ExportEntSai, or the cast inside filterList throws ClassCastException.
        export = filterList(export);
        if (exportEnt) {
            // The two sheet names are fixed and differ from each other, so POI's rule against
            // duplicate sheet names is never hit. At 29 and 27 characters they also stay under the
            // 31-character limit that Excel places on sheet names.
            HSSFSheet sheet1 = wb.createSheet("RELATORIO DE NOTAS DE ENTRADA");
            // The whole sheet is filled in memory before anything reaches disk. HSSF keeps the
            // full workbook in memory until wb.write, so heap use grows with every row of a long
            // date range.
            appendToFileNotasEntradas(sheet1, dataIn, dataFim, export);
        }
        if (exportSai) {
            HSSFSheet sheet1 = wb.createSheet("RELATORIO DE NOTAS DE SAIDA");
             appendToFileNotasSaidas(sheet1, dataIn, dataFim, export);
        }
        
        // Builds the target path by appending a fixed name, today's date in dd-MM-yyyy form and
        // the .xls extension, joined with a forward slash. With pathDir "/exports" the file
        // becomes /exports/movimentos_entrada_saidaDD-MM-YYYY.xls, with nothing between the fixed
        // name and the date. A second export on the same day produces the same name.
        // FileOutputStream truncates an existing file, so the earlier export is replaced.
        pathDir += ("/movimentos_entrada_saida" + DateUtil.dateToStr(new Date(), "dd-MM-yyyy") + ".xls");
        FileOutputStream movimento = null;
        try {
            // Opening throws FileNotFoundException when the directory does not exist, the path
            // names a directory, or the file cannot be created. That case is logged and reported
            // as ExceptionService before any workbook bytes are written.
            movimento = new FileOutputStream(pathDir);
        } catch (FileNotFoundException ex) {
	    logger.error(ex.getClass(),ex);
            throw new ExceptionService("Arquivo não encontrado.");
        }
        
        try {
            // Serialises the whole workbook into the stream, then flushes and closes it. True is
            // returned only after close succeeds. An IOException from any of these three calls is
            // logged and converted into ExceptionService.
            wb.write(movimento);
            movimento.flush();
            movimento.close();
            return true;
        } catch (IOException ex) {
	    logger.error(ex.getClass(),ex);
            throw new ExceptionService("Erro ao gravar o arquivo.");
        }
    }
    
    /**
     * Reports whether column index i was chosen by scanning the filtered list for an entry with
     * that index. It returns on the first match, so duplicate entries change nothing, and an empty
     * list gives false for every index. Each call is linear in the list size. The sheet writers
     * store the answers in local booleans once per page, so most per-cell tests are plain boolean
     * checks.
     */
    private boolean canExport(int i, List export){
        for (Object o: export){
            ExportEntSai e = (ExportEntSai) o;
            if (e.getIndex() == i){
                return true;
            }
        }
        return false;
    }
    
    /**
     * Copies into a new list only the entries whose export flag is set, keeping their original
     * order. The caller's list is left as it was. That order becomes the header order in
     * createCabecalho. For example, entries with indexes 0, 2 and 5 where only 0 and 5 are flagged
     * yield a two-element list holding the entries for 0 and 5, in that order.
     */
    private List filterList(List export){
        List filtered = new ArrayList();
        for (Object o: export){
            ExportEntSai e = (ExportEntSai) o;
            if (e.getExport()){
                filtered.add(e);
            }
        }
        return filtered;
    }

    /**
     * Writes row 0 with one cell per selected entry, holding its description, in list order. Data
     * rows always emit their cells in ascending column index, so a header cell sits above the
     * matching data only when the list is already sorted by index. With indexes 2 and 25 selected,
     * the header shows their descriptions in cells 0 and 1. Each data row then puts the invoice
     * number in cell 0 and the product name in cell 1.
     */
    private void createCabecalho(HSSFSheet sheet1, List export) {
        HSSFRow row = sheet1.createRow(0);
        int i = 0;
        for (i = 0; i< export.size(); i++){
            ExportEntSai e = (ExportEntSai) export.get(i);
            row.createCell(i).setCellValue(e.getDescricao());
        }
    }

    /**
     * Finds the order line for an invoice item by comparing products with equals. It returns the
     * first order item with the same product, or null when none matches. When an order holds the
     * same product on several lines, the first line in the order's item collection supplies the
     * commission and the prices written to columns 94 to 98, whichever invoice item asks.
     */
    private static ItemPedido getItemPedido(Pedido pedido, ItemNotaFiscalPropria in) throws ExceptionService {
        for (Object o : pedido.getItemPedido()) {
            ItemPedido i = (ItemPedido) o;
            if (i.getProduto().equals(in.getProduto())) {
                return i;
            }
        }
        return null;
    }
    
    /**
     * Looks up the stock balance of the grade's product for that grade, lot and company as of the
     * given date. It asks for the product balance over all quantities, values only, across every
     * stock-centre availability, and limits the lookup to the own-or-third-party centre type
     * passed in. The average value of that balance is returned, or 0.0 when the lookup returns
     * null, so column 101 always gets a number. Both sheet writers call it once per row that
     * selects column 101, so each grade line costs one balance lookup.
     */
    private static Double findPrecoMedio(GradeCor grade, Date data, Empresa empresa, LoteFabricacao lote, Short tipoCentroEstoquePropTerc) throws ExceptionService, ExceptionDatabase{
        SaldoEstoqueGeral saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(grade.getProdutoGrade().getProduto(), grade, data, lote, 
                null, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, 
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(), 
                tipoCentroEstoquePropTerc, null);
        if (saldo != null){
            return saldo.getValorMedio();
        }
        return 0.0;
        
    }

    /**
     * Fills the exits sheet from own invoices (NotaFiscalPropria) issued between the two dates.
     * The header goes to row 0. For every invoice, item and grade line one row is created. An
     * invoice with two items of three grades each therefore yields six rows. These rows repeat the
     * invoice and item fields and differ in the grade-level values: colour, quantity, prorated
     * amounts and average price.
     */
    private void appendToFileNotasSaidas(HSSFSheet sheet1, Date dataIn, Date dataFim, List export) throws ExceptionService, ExceptionDatabase {
        List notas = new ArrayList();
        // Page size for the DAO call. Each pass requests the page at offset cont, and cont then
        // advances by ite, giving offsets 0, 100, 200 and so on until a pass comes back empty.
        int ite = 100;
        int cont = 0;
        createCabecalho(sheet1, export);
        // Data rows start at 1 because createCabecalho has just used row 0. The counter lives
        // outside the page loop, so each page continues below the previous one instead of
        // overwriting its rows.
        int rowNumber = 1;
        
        do {
            // Each pass fetches the next page. The flags below are then recomputed from the same
            // unchanging list, so they hold the same values on every pass. Index 111 has no flag
            // on this sheet and is never written. Index 0 is tested inside the row loop instead of
            // being cached.
            notas = DAOFactory.getInstance().getNotaFiscalPropriaDAO().findNotasSaidaToXLS(dataIn, dataFim, cont, ite);
            // One boolean per column index, evaluated once per page, so the tests inside the row
            // loop are local checks instead of list scans. An index that is not selected adds no
            // cell and does not advance the cursor. Selected columns therefore pack to the left,
            // except where a block below deliberately moves the cursor by more than one.
            boolean canExport1 = canExport(1, export),
                    canExport2 = canExport(2, export),
                    canExport3 = canExport(3, export),
                    canExport4 = canExport(4, export),
                    canExport5 = canExport(5, export),
                    canExport6 = canExport(6, export),
                    canExport7 = canExport(7, export),
                    canExport8 = canExport(8, export),
                    canExport9 = canExport(9, export),
                    canExport10 = canExport(10, export),
                    canExport11 = canExport(11, export),
                    canExport12 = canExport(12, export),
                    canExport13 = canExport(13, export),
                    canExport14 = canExport(14, export),
                    canExport15 = canExport(15, export),
                    canExport16 = canExport(16, export),
                    canExport17 = canExport(17, export),
                    canExport18 = canExport(18, export),
                    canExport19 = canExport(19, export),
                    canExport20 = canExport(20, export),
                    canExport21 = canExport(21, export),
                    canExport22 = canExport(22, export),
                    canExport23 = canExport(23, export),
                    canExport24 = canExport(24, export),
                    canExport25 = canExport(25, export),
                    canExport26 = canExport(26, export),
                    canExport27 = canExport(27, export),
                    canExport28 = canExport(28, export),
                    canExport29 = canExport(29, export),
                    canExport30 = canExport(30, export),
                    canExport31 = canExport(31, export),
                    canExport32 = canExport(32, export),
                    canExport33 = canExport(33, export),
                    canExport34 = canExport(34, export),
                    canExport35 = canExport(35, export),
                    canExport36 = canExport(36, export),
                    canExport37 = canExport(37, export),
                    canExport38 = canExport(38, export),
                    canExport39 = canExport(39, export),
                    canExport40 = canExport(40, export),
                    canExport41 = canExport(41, export),
                    canExport42 = canExport(42, export),
                    canExport43 = canExport(43, export),
                    canExport44 = canExport(44, export),
                    canExport45 = canExport(45, export),
                    canExport46 = canExport(46, export),
                    canExport47 = canExport(47, export),
                    canExport48 = canExport(48, export),
                    canExport49 = canExport(49, export),
                    canExport50 = canExport(50, export),
                    canExport51 = canExport(51, export),
                    canExport52 = canExport(52, export),
                    canExport53 = canExport(53, export),
                    canExport54 = canExport(54, export),
                    canExport55 = canExport(55, export),
                    canExport56 = canExport(56, export),
                    canExport57 = canExport(57, export),
                    canExport58 = canExport(58, export),
                    canExport59 = canExport(59, export),
                    canExport60 = canExport(60, export),
                    canExport61 = canExport(61, export),
                    canExport62 = canExport(62, export),
                    canExport63 = canExport(63, export),
                    canExport64 = canExport(64, export),
                    canExport65 = canExport(65, export),
                    canExport66 = canExport(66, export),
                    canExport67 = canExport(67, export),
                    canExport68 = canExport(68, export),
                    canExport69 = canExport(69, export),
                    canExport70 = canExport(70, export),
                    canExport71 = canExport(71, export),
                    canExport72 = canExport(72, export),
                    canExport73 = canExport(73, export),
                    canExport74 = canExport(74, export),
                    canExport75 = canExport(75, export),
                    canExport76 = canExport(76, export),
                    canExport77 = canExport(77, export),
                    canExport78 = canExport(78, export),
                    canExport79 = canExport(79, export),
                    canExport80 = canExport(80, export),
                    canExport81 = canExport(81, export),
                    canExport82 = canExport(82, export),
                    canExport83 = canExport(83, export),
                    canExport84 = canExport(84, export),
                    canExport85 = canExport(85, export),
                    canExport86 = canExport(86, export),
                    canExport87 = canExport(87, export),
                    canExport88 = canExport(88, export),
                    canExport89 = canExport(89, export),
                    canExport90 = canExport(90, export),
                    canExport91 = canExport(91, export),
                    canExport92 = canExport(92, export),
                    canExport93 = canExport(93, export),
                    canExport94 = canExport(94, export),
                    canExport95 = canExport(95, export),
                    canExport96 = canExport(96, export),
                    canExport97 = canExport(97, export),
                    canExport98 = canExport(98, export),
                    canExport99 = canExport(99, export),
                    canExport100 = canExport(100, export),
                    canExport101 = canExport(101, export),
                    canExport102 = canExport(102, export),
                    canExport103 = canExport(103, export),
                    canExport104 = canExport(104, export),
                    canExport105 = canExport(105, export),
                    canExport106 = canExport(106, export),
                    canExport107 = canExport(107, export),
                    canExport108 = canExport(108, export),
                    canExport109 = canExport(109, export),
                    canExport110 = canExport(110, export),
                    canExport112 = canExport(112, export),
                    canExport113 = canExport(113, export),
                    canExport114 = canExport(114, export),
                    canExport115 = canExport(115, export);  
            for (Object o : notas) {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                // True when the invoice came through an expedition linked to an order. It gates
                // the order block for columns 91 to 100, whose values come from the order and its
                // lines. The first null check keeps getPedido from being called on an invoice with
                // no expedition.
                boolean possuiPed = n.getExpedicao() != null && n.getExpedicao().getPedido() != null;
                // Posts a progress message through ThreadExecuteWithWait naming the series, number
                // and emission date of the invoice. It is posted once per invoice, before any of
                // its rows are written.
                ThreadExecuteWithWait.setMessage("Nota Própria: " + n.getSerie() + " - " + n.getNumeroNota() + " de " + DateUtil.dateToStr(n.getDataEmissaoNota()));
                for (Object ob : n.getItensNotaPropria()) {
                    ItemNotaFiscalPropria in = (ItemNotaFiscalPropria) ob;
                    // Item total quantity, read once per item and shared by all grade rows of that
                    // item. It is the divisor that spreads item-level amounts over the grades in
                    // columns 39 to 45 and 52 to 79.
                    double qtdTotal = in.getQuantidadeTotal();
                    for (Object obj : in.getGradesNotaFiscalPropria()) {
                        // Column cursor for the current row. It restarts at 0 for each grade row
                        // and grows as selected columns are written, so the cell a field lands in
                        // depends on how many selected columns come before it. With only columns
                        // 2, 25 and 36 selected, the invoice number, product name and grade
                        // quantity land in cells 0, 1 and 2.
                        int count = 0;
                        GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) obj;
                        // Each grade line gets its own row. rowNumber is incremented only after
                        // the last column, so every cell written in this iteration lands on the
                        // same row.
                        HSSFRow row = sheet1.createRow(rowNumber);
                        // Index 0 is tested by scanning the filtered list for every row instead of
                        // reading a cached flag. The answer is the same on every row of the
                        // export.
                        if (canExport(0, export)){
                            row.createCell(count).setCellValue(n.getIdentificador());
                            count++;
                        }
                        if (canExport1) {
                            row.createCell(count).setCellValue(n.getSerie());
                            count++;
                        }
                        if (canExport2){
                            row.createCell(count).setCellValue(n.getNumeroNota());
                            count++;
                        }
                        if (canExport3){
                            row.createCell(count).setCellValue(n.getDataCadastro());
                            count++;
                        }
                        if (canExport4){
                            row.createCell(count).setCellValue(n.getDataEmissaoNota());
                            count++;
                        }
                        // The entry/exit date falls back to the emission date when the invoice has
                        // none, so this column always receives a date. The entries sheet writes
                        // its entry date as stored, with no fallback.
                        if (canExport5) {
                            if (n.getDataEntradaSaida() != null) {
                                row.createCell(count).setCellValue(n.getDataEntradaSaida());
                            } else {
                                row.createCell(count).setCellValue(n.getDataEmissaoNota());
                            }
                            count++;
                        }
                        if (canExport6){
                            row.createCell(count).setCellValue(n.getChaveNFE());
                            count++;
                        }
                        // The cursor advances even when the freight type is null, leaving an empty
                        // cell so that later columns keep their positions. NCM, species,
                        // subspecies, manufacturer, location, ICMS base reduction, the three
                        // account plans and the CFOP follow the same pattern: write if present,
                        // always advance.
                        if (canExport7){
                            if (n.getDadosTransNfPropria().getTipoFrete() != null) {
                                row.createCell(count).setCellValue(n.getDadosTransNfPropria().getTipoFrete().getDescricao());
                            }
                            count++;
                        }
                        // Columns 8 to 21 walk from the billing unit to the client and on to the
                        // client's person, address and complement. Each of these columns needs
                        // every link of that chain to be set for the invoice being written.
                        if (canExport8){
                            row.createCell(count).setCellValue(n.getUnidadeFatCliente().getCliente().getPessoa().getNome());
                            count++;
                        }
                        if (canExport9){
                            row.createCell(count).setCellValue(n.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getDescricao());
                            count++;
                        }
                        if (canExport10){
                            row.createCell(count).setCellValue(n.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf().getSigla());
                            count++;
                        }
                        // Writes the billing unit's own toString text rather than a single field.
                        // On the entries sheet this index holds an empty string.
                        if (canExport11){
                            row.createCell(count).setCellValue(n.getUnidadeFatCliente().toString());
                            count++;
                        }
                        if (canExport12){
                            row.createCell(count).setCellValue(n.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getFone1());
                            count++;
                        }
                        if (canExport13){
                            row.createCell(count).setCellValue(n.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getFone2());
                            count++;
                        }
                        if (canExport14){
                            row.createCell(count).setCellValue(n.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getFax1());
                            count++;
                        }
                        if (canExport15){
                            row.createCell(count).setCellValue(n.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getFax2());
                            count++;
                        }
                        if (canExport16){
                            row.createCell(count).setCellValue(n.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCel1());
                            count++;
                        }
                        if (canExport17){
                            row.createCell(count).setCellValue(n.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCel2());
                            count++;
                        }
                        if (canExport18){
                            row.createCell(count).setCellValue(n.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj());
                            count++;
                        }
                        if (canExport19){
                            row.createCell(count).setCellValue(n.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getInscEst());
                            count++;
                        }
                        if (canExport20){
                            row.createCell(count).setCellValue(n.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getInscrEstadualST());
                            count++;
                        }
                        if (canExport21){
                            row.createCell(count).setCellValue(n.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getSuframa());
                            count++;
                        }
                        // From here on the values come from the invoice item and its product. They
                        // are repeated unchanged on every grade row of that item.
                        if (canExport22){
                            row.createCell(count).setCellValue(in.getNumeroItem());
                            count++;
                        }
                        if (canExport23) {
                            row.createCell(count).setCellValue(in.getProduto().getIdentificador());
                            count++;
                        }
                        if (canExport24){
                            row.createCell(count).setCellValue(in.getProduto().getCodigoAuxiliar());
                            count++;
                        }
                        if (canExport25){
                            row.createCell(count).setCellValue(in.getProduto().getNome());
                            count++;
                        }
                        if (canExport26){
                            row.createCell(count).setCellValue(in.getProduto().getGenero().getCodigo());
                            count++;
                        }
                        if (canExport27){
                            if (in.getProduto().getNcm() != null) {
                                row.createCell(count).setCellValue(in.getProduto().getNcm().getCodigo());
                            }
                            count++;
                        }
                         // Index 28 reads the unit of measure from the product record and index 29
                         // reads it from the invoice item, so the two columns show the product's
                         // unit and the item's unit side by side.
                         if (canExport28){
                            row.createCell(count).setCellValue(in.getProduto().getUnidadeMedida().getSigla());
                            count++;
                        }
                        if (canExport29){
                            row.createCell(count).setCellValue(in.getUnidadeMedida().getSigla());
                            count++;
                        }
                        if (canExport30){
                            if (in.getProduto().getEspecie() != null) {
                                row.createCell(count).setCellValue(in.getProduto().getEspecie().getNome());
                            }
                            count++;
                        }
                        if (canExport31){
                            if (in.getProduto().getSubEspecie() != null) {
                                row.createCell(count).setCellValue(in.getProduto().getSubEspecie().getNome());
                            }
                            count++;
                        }
                        if (canExport32){
                            if (in.getProduto().getFabricante() != null) {
                                row.createCell(count).setCellValue(in.getProduto().getFabricante().getNome());
                            }
                            count++;
                        }
                        if (canExport33){
                            if (in.getProduto().getLocalizacao() != null) {
                                row.createCell(count).setCellValue(in.getProduto().getLocalizacao().getNome());
                            }
                            count++;
                        }
                        // Colour name of the grade line. It is read through the grade's colour
                        // grade, which must be set, and it is the first field that varies between
                        // rows of the same item.
                        if (canExport34){
                            row.createCell(count).setCellValue(g.getGradeCor().getCor().getNome());
                            count++;
                        }
                        if (canExport35){
                            row.createCell(count).setCellValue(in.getFatorConversao());
                            count++;
                        }
                        if (canExport36){
                            row.createCell(count).setCellValue(g.getQuantidade());
                            count++;
                        }
                        // The exits sheet uses the item unit value as the cost, turning null into
                        // 0.0. Column 38 writes the same unit value again without that
                        // substitution. On the entries sheet, column 37 holds the grade's own cost
                        // value instead.
                        if (canExport37){
                            Double valorCusto = in.getValorUnitario();
                            valorCusto = valorCusto == null ? 0.0 : valorCusto;
                            row.createCell(count).setCellValue(valorCusto);
                            count++;
                        }
                        if (canExport38){
                            row.createCell(count).setCellValue(in.getValorUnitario());
                            count++;
                        }
                        if (canExport39){
                            // The guard writes 0 when the item total quantity is not positive. The
                            // item value is divided by qtdTotal and multiplied by the grade
                            // quantity, as on the entry sheet. For example, with a value of 30,
                            // qtdTotal 10 and grade quantity 4, the result is 30/10*4 = 12.00.
                            // Columns 40 to 79 follow the same pattern.
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getValorDesconto() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport40){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getValorDespAcessoria() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport41){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getValorFrete() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport42){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getVrSeguro() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport43){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getVrProduto() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport44){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getVrServico() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport45){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getValorTotal() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        // Rates and indexes from the item's fiscal book line are written as
                        // stored, not prorated, since a percentage applies alike to every grade of
                        // the item. Columns 46 to 51 all read from in.getItemNotaLivroFiscal(),
                        // which must be set.
                        if (canExport46){
                            row.createCell(count).setCellValue(in.getItemNotaLivroFiscal().getAliquotaIcms());
                            count++;
                        }
                        if (canExport47){
                            row.createCell(count).setCellValue(in.getItemNotaLivroFiscal().getAliquotaIcmsST());
                            count++;
                        }
                        if (canExport48){
                            row.createCell(count).setCellValue(in.getItemNotaLivroFiscal().getAliquotaIpi());
                            count++;
                        }
                        if (canExport49){
                            row.createCell(count).setCellValue(in.getItemNotaLivroFiscal().getDescontoPadraoIcmsST());
                            count++;
                        }
                        if (canExport50){
                            row.createCell(count).setCellValue(in.getItemNotaLivroFiscal().getIndiceAlteracaoIcmsST());
                            count++;
                        }
                        if (canExport51){
                            if (in.getItemNotaLivroFiscal().getPercReducaoBCIcms() != null) {
                                row.createCell(count).setCellValue(in.getItemNotaLivroFiscal().getPercReducaoBCIcms());
                            }
                            count++;
                        }
                        if (canExport52){
                            // From 52 onward the prorated values come from the fiscal book line
                            // and are rounded to two decimals per grade. With a base of 100.00,
                            // qtdTotal 3 and grade quantity 1, each row gets 33.33. The three
                            // grade rows then add up to 99.99, not 100.00, so sums over the sheet
                            // can differ from the item totals by a few cents.
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrBcCalculoIcms() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport53){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrBcCalculoIcmsSt() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport54){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrCofins() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport55){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrCofinsSt() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport56){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrDespAduaneira() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport57){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrDifAliquota() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport58){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrFunrural() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport59){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIcms() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport60){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIcmsIsento() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport61){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIcmsOutros() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport62){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIcmsSemAprov() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport63){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIcmsTributado() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport64){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIcmsSt() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport65){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrImpostoImportacao() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport66){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrInss() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport67){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIof() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport68){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIpiComercio() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport69){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIpiIndustria() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport70){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIpiIsento() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport71){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIpiObservacao() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport72){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIpiOutros() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport73){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIpiTributado() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport74){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIrrf() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport75){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIss() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport76){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrLei10833() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport77){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrOutros() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport78){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrPis() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        if (canExport79){
                            row.createCell(count).setCellValue(qtdTotal > 0 ? ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrPisSt() / qtdTotal) * g.getQuantidade(), 2): 0);
                            count++;
                        }
                        // Credit, debit and management account plan codes of the item follow, then
                        // the CFOP of its fiscal book line. Each cell is left empty when the link
                        // is absent, but the cursor still moves past it.
                        if (canExport80){
                            if (in.getPlanoContaCred() != null) {
                                row.createCell(count).setCellValue(in.getPlanoContaCred().getCodigo());
                            }
                            count++;
                        }
                        if (canExport81){
                            if (in.getPlanoContaDeb() != null) {
                                row.createCell(count).setCellValue(in.getPlanoContaDeb().getCodigo());
                            }
                            count++;
                        }
                        if (canExport82){
                            if (in.getPlanoContaGerencial() != null) {
                                row.createCell(count).setCellValue(in.getPlanoContaGerencial().getCodigo());
                            }
                            count++;
                        }
                        if (canExport83){
                            if (in.getItemNotaLivroFiscal().getCfop() != null) {
                                row.createCell(count).setCellValue(in.getItemNotaLivroFiscal().getCfop().getCodigo());
                            }
                            count++;
                        }
                        // Authorisation protocol of the own invoice. The entries sheet writes
                        // empty strings at this index and the next three, so the cells that follow
                        // line up with this sheet when these columns are selected.
                        if (canExport84){
                            row.createCell(count).setCellValue(n.getNrProtocolo());
                            count++;
                        }
                        // Starts from an empty string so that a cell is always written. The
                        // cancellation protocol replaces it only when the invoice carries a
                        // cancellation record.
                        if (canExport85){
                            String nrProtCanc = "";
                            if (n.getCancelamentoNFe() != null) {
                                nrProtCanc = n.getCancelamentoNFe().getNrProtocoloCancelamento();
                            }
                            row.createCell(count).setCellValue(nrProtCanc);
                            count++;
                        }
                        if (canExport86 && n.getStatus() != null){
                                row.createCell(count).setCellValue(n.getStatus());
                                count++;
                        }
                        if (canExport87){
                            row.createCell(count).setCellValue(n.getTipoEmissao());
                            count++;
                        }
                        // Writes the constant 0 for this index on both sheets, whatever the
                        // invoice holds.
                        if (canExport88){
                            row.createCell(count).setCellValue(0);
                            count++;
                        }     
                        // Company identifier and company name are read from the invoice's company.
                        // The company and its person must be set.
                        if (canExport89){
                            row.createCell(count).setCellValue(n.getEmpresa().getIdentificador());
                            count++;
                        }     
                        if (canExport90){
                            row.createCell(count).setCellValue(n.getEmpresa().getPessoa().getNome());
                            count++;
                        } 
                        // The order block runs only when the invoice has an order and at least one
                        // of columns 94 to 100 is selected. Only in that case is getItemPedido
                        // called to find the order line that matches this item's product. Inside
                        // the block, columns 91 to 93 are written next to the line-level values.
                        if (possuiPed && (canExport94 || canExport95 || canExport96 || canExport97 || canExport98 || canExport99 || canExport100)){
                            ItemPedido p = getItemPedido(n.getExpedicao().getPedido(), in);
                            if (p != null){
                                if (canExport91){
                                    // Column 91 acts as a marker. It holds 1 here, where an order
                                    // line was found, and 0 in the else branch below.
                                    row.createCell(count).setCellValue(1);
                                    count++;
                                }
                                if (canExport92){
                                    if (n.getExpedicao() != null && n.getExpedicao().getPedido() != null) {
                                        row.createCell(count).setCellValue(n.getExpedicao().getPedido().getIdentificador());
                                    }
                                    count++;
                                }
                                if (canExport93){
                                    if (n.getExpedicao() != null && n.getExpedicao().getPedido() != null) {
                                       row.createCell(count).setCellValue(n.getExpedicao().getPedido().getCodigoPedido());
                                    }
                                    count++;
                                }     
                                if (canExport94){
                                    // Commission percentage and the suggested, minimum, maximum
                                    // and bank-credit values of the matched order line. Each is
                                    // written as 0.0 when null, so these cells always hold a
                                    // number.
                                    row.createCell(count).setCellValue(p.getPercComissao() != null ? p.getPercComissao() : 0.0);
                                    count++;
                                }
                                if (canExport95){
                                    row.createCell(count).setCellValue(p.getValorSugerido() != null ? p.getValorSugerido() : 0.0);
                                    count++;
                                }     
                                if (canExport96){
                                    row.createCell(count).setCellValue(p.getValorMinimo() != null ? p.getValorMinimo() : 0.0);
                                    count++;
                                }     
                                if (canExport97){
                                    row.createCell(count).setCellValue(p.getValorMaximo() != null ? p.getValorMaximo() : 0.0);
                                    count++;
                                }   
                                if (canExport98){
                                    row.createCell(count).setCellValue(p.getValorBancoCredito() != null ? p.getValorBancoCredito() : 0.0);
                                    count++;
                                }     
                                if (canExport99){
                                    // Representative identifier of the order, or 0 when the
                                    // identifier is null. The representative itself, and its
                                    // person for column 100, must be set on the order.
                                    row.createCell(count).setCellValue(n.getExpedicao().getPedido().getRepresentante().getIdentificador() != null 
                                            ? n.getExpedicao().getPedido().getRepresentante().getIdentificador() : 0);
                                    count++;
                                }
                                if (canExport100){
                                    row.createCell(count).setCellValue(n.getExpedicao().getPedido().getRepresentante().getPessoa().getNome());
                                    count++;
                                }
                            }
                        } else {
                            // Reached when the invoice has no order, or none of columns 94 to 100
                            // is selected. With column 91 selected, 0 is written and the cursor
                            // moves ten cells. For example, with count at 40 the zero goes to cell
                            // 40 and the next column starts at cell 50.
                            if (canExport91) {
                                row.createCell(count).setCellValue(0);
                                // pula as colunas 91 a 100 do pedido
                                count+= 10;
                            }
                           
                        }
                        
                        // The average price needs a colour grade, an entry/exit date and a lot; if
                        // any of them is missing the cell gets 0. The balance is taken at the
                        // invoice's entry/exit date for the invoice company. It is limited to the
                        // own-or-third-party type of the item's stock centre, which must be set.
                        if (canExport101){
                            if (g.getGradeCor() != null && n.getDataEntradaSaida() != null && g.getLoteFabricacao() != null) {
                                row.createCell(count).setCellValue(findPrecoMedio(g.getGradeCor(), n.getDataEntradaSaida(), 
                                    n.getEmpresa(), g.getLoteFabricacao(), in.getCentroEstoque().getTipoEstProprioTerceiros()));
                            } else {
                                row.createCell(count).setCellValue(0);
                            }
                            count++;
                        }
                        if (canExport102){
                            row.createCell(count).setCellValue(in.getProduto().getPesoUnitario());
                            count++;
                        }
                        // Total weight uses the item's total quantity, not the grade quantity, so
                        // every grade row of one item shows the same figure. A unit weight of 2.5
                        // with an item quantity of 10 gives 25.0 on each of that item's rows.
                        if (canExport103){
                            row.createCell(count).setCellValue(in.getProduto().getPesoUnitario() * in.getQuantidadeTotal());
                            count++;
                        }
                        // When the payment condition's mutable flag equals 1, the invoice's own
                        // installment text is written instead of the condition name. Any other
                        // value, including null, writes the name. The invoice must have a payment
                        // condition here; the entries sheet checks it for null.
                        if (canExport104){
                            if (n.getCondicaoPagamento().getCondMutante() != null 
                                && n.getCondicaoPagamento().getCondMutante() == 1){
                                row.createCell(count).setCellValue(n.getParcelas());
                            } else {
                                row.createCell(count).setCellValue(n.getCondicaoPagamento().getNome());
                            }                           
                            count++;
                        }
                        // Operation-nature columns 105 to 107 read the nature from the invoice
                        // here, and from the item on the entries sheet. A missing nature writes an
                        // empty string, so the slot is still filled.
                        if (canExport105){
                            if (n.getNaturezaOperacao() != null){
                                row.createCell(count).setCellValue(n.getNaturezaOperacao().getEntradaSaida());
                            } else {
                                row.createCell(count).setCellValue("");
                            }
                            count++;
                        }
                        if (canExport106){
                            if (n.getNaturezaOperacao() != null){
                                row.createCell(count).setCellValue(n.getNaturezaOperacao().getIdentificador());
                            } else {
                                row.createCell(count).setCellValue("");
                            }
                            count++;
                        }
                        if (canExport107){
                            if (n.getNaturezaOperacao() != null){
                                row.createCell(count).setCellValue(n.getNaturezaOperacao().getDescricao());
                            } else {
                                row.createCell(count).setCellValue("");
                            }
                            count++;
                        }
                        // Fiscal model identifier and description come from the invoice item. Each
                        // writes an empty string when the item has no model.
                        if (canExport108){
                            if (in.getModeloFiscal() != null){
                                row.createCell(count).setCellValue(in.getModeloFiscal().getIdentificador());
                            } else {
                                row.createCell(count).setCellValue("");
                            }
                            count++;
                        }
                        if (canExport109){
                            if (in.getModeloFiscal() != null){
                                row.createCell(count).setCellValue(in.getModeloFiscal().getDescricao());
                            } else {
                                row.createCell(count).setCellValue("");
                            }
                            count++;
                        }
                        // The client identifier is followed by a two-cell advance, which leaves an
                        // empty cell after it. On the entries sheet the gap comes after column 109
                        // and the supplier identifier fills the next cell. With 109 to 112 all
                        // selected, column 112 therefore starts at the same cell on both sheets.
                        if (canExport110){
                            if (n.getUnidadeFatCliente().getCliente() != null){
                                row.createCell(count).setCellValue(n.getUnidadeFatCliente().getCliente().getIdentificador());
                            } else {
                                row.createCell(count).setCellValue("");
                            }
                            count+=2;
                        }
                        
                        // Fiscal document model code and description come from the invoice. Each
                        // writes an empty string when the invoice has no document model.
                        if (canExport112){
                            if (n.getModeloDocFiscal() != null){
                                row.createCell(count).setCellValue(n.getModeloDocFiscal().getCodigo());
                            } else {
                                row.createCell(count).setCellValue("");
                            }
                            count++;
                        }
                        if (canExport113){
                            if (n.getModeloDocFiscal() != null){
                                row.createCell(count).setCellValue(n.getModeloDocFiscal().getDescricao());
                            } else {
                                row.createCell(count).setCellValue("");
                            }
                            count++;
                        }
                        // Carrier name and vehicle plate come from the transport data of the own
                        // invoice, with an empty string when either the transport data or the
                        // value is missing. The entries sheet reads both from the invoice itself.
                        if (canExport114){
                            if (n.getDadosTransNfPropria() != null && n.getDadosTransNfPropria().getTransportador() != null){
                                row.createCell(count).setCellValue(n.getDadosTransNfPropria().getTransportador().getPessoa().getNome());
                            } else {
                                row.createCell(count).setCellValue("");
                            }
                            count++;
                        }
                        if (canExport115){
                            if (n.getDadosTransNfPropria() != null && n.getDadosTransNfPropria().getPlacaVeiculo() != null){
                                row.createCell(count).setCellValue(n.getDadosTransNfPropria().getPlacaVeiculo());
                            } else {
                                row.createCell(count).setCellValue("");
                            }
                            count++;
                        }
                        // Moves to the next sheet row only after every selected column of this
                        // grade line has been written.
                        rowNumber++;
                    }
                }                
            }
            // Moves the offset past the page just processed. The loop repeats while the last fetch
            // returned invoices, so it ends after a pass whose fetch comes back empty.
            cont += ite;
        } while (notas != null && !notas.isEmpty());
    }

    /**
     * Fills the entries sheet from third-party invoices (NotaFiscalTerceiros) with the same
     * paging, header and one-row-per-grade layout as the exits writer. It has no order block:
     * indexes 91 to 100 have no flags here, and their slots are jumped over after column 90. Index
     * 110 also has no flag, while 111 does and carries the supplier identifier.
     */
    private void appendToFileNotasEntradas(HSSFSheet sheet1, Date dataIn, Date dataFim, List export) throws ExceptionService, ExceptionDatabase {
        List notas = new ArrayList();
        int cont = 0;
        int ite = 100;
        createCabecalho(sheet1, export);
        int rowNumber = 1;
        do {
            // Fetches the next page of third-party invoices between the two dates, starting at
            // offset cont. The flags below are recomputed from the same list on every pass.
            notas = DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findNotasEntradaXLS(dataIn, dataFim, cont, ite);
            // Index 0 is cached here with the rest. Indexes 91 to 100 and 110 have no flag, so
            // selecting them adds header cells but no data cell of their own on this sheet.
            boolean canExport0 = canExport(0, export),canExport1 = canExport(1, export),
                    canExport2 = canExport(2, export),
                    canExport3 = canExport(3, export),
                    canExport4 = canExport(4, export),
                    canExport5 = canExport(5, export),
                    canExport6 = canExport(6, export),
                    canExport7 = canExport(7, export),
                    canExport8 = canExport(8, export),
                    canExport9 = canExport(9, export),
                    canExport10 = canExport(10, export),
                    canExport11 = canExport(11, export),
                    canExport12 = canExport(12, export),
                    canExport13 = canExport(13, export),
                    canExport14 = canExport(14, export),
                    canExport15 = canExport(15, export),
                    canExport16 = canExport(16, export),
                    canExport17 = canExport(17, export),
                    canExport18 = canExport(18, export),
                    canExport19 = canExport(19, export),
                    canExport20 = canExport(20, export),
                    canExport21 = canExport(21, export),
                    canExport22 = canExport(22, export),
                    canExport23 = canExport(23, export),
                    canExport24 = canExport(24, export),
                    canExport25 = canExport(25, export),
                    canExport26 = canExport(26, export),
                    canExport27 = canExport(27, export),
                    canExport28 = canExport(28, export),
                    canExport29 = canExport(29, export),
                    canExport30 = canExport(30, export),
                    canExport31 = canExport(31, export),
                    canExport32 = canExport(32, export),
                    canExport33 = canExport(33, export),
                    canExport34 = canExport(34, export),
                    canExport35 = canExport(35, export),
                    canExport36 = canExport(36, export),
                    canExport37 = canExport(37, export),
                    canExport38 = canExport(38, export),
                    canExport39 = canExport(39, export),
                    canExport40 = canExport(40, export),
                    canExport41 = canExport(41, export),
                    canExport42 = canExport(42, export),
                    canExport43 = canExport(43, export),
                    canExport44 = canExport(44, export),
                    canExport45 = canExport(45, export),
                    canExport46 = canExport(46, export),
                    canExport47 = canExport(47, export),
                    canExport48 = canExport(48, export),
                    canExport49 = canExport(49, export),
                    canExport50 = canExport(50, export),
                    canExport51 = canExport(51, export),
                    canExport52 = canExport(52, export),
                    canExport53 = canExport(53, export),
                    canExport54 = canExport(54, export),
                    canExport55 = canExport(55, export),
                    canExport56 = canExport(56, export),
                    canExport57 = canExport(57, export),
                    canExport58 = canExport(58, export),
                    canExport59 = canExport(59, export),
                    canExport60 = canExport(60, export),
                    canExport61 = canExport(61, export),
                    canExport62 = canExport(62, export),
                    canExport63 = canExport(63, export),
                    canExport64 = canExport(64, export),
                    canExport65 = canExport(65, export),
                    canExport66 = canExport(66, export),
                    canExport67 = canExport(67, export),
                    canExport68 = canExport(68, export),
                    canExport69 = canExport(69, export),
                    canExport70 = canExport(70, export),
                    canExport71 = canExport(71, export),
                    canExport72 = canExport(72, export),
                    canExport73 = canExport(73, export),
                    canExport74 = canExport(74, export),
                    canExport75 = canExport(75, export),
                    canExport76 = canExport(76, export),
                    canExport77 = canExport(77, export),
                    canExport78 = canExport(78, export),
                    canExport79 = canExport(79, export),
                    canExport80 = canExport(80, export),
                    canExport81 = canExport(81, export),
                    canExport82 = canExport(82, export),
                    canExport83 = canExport(83, export),
                    canExport84 = canExport(84, export),
                    canExport85 = canExport(85, export),
                    canExport86 = canExport(86, export),
                    canExport87 = canExport(87, export),
                    canExport88 = canExport(88, export),
                    canExport89 = canExport(89, export),
                    canExport90 = canExport(90, export),
                    canExport101 = canExport(101, export),
                    canExport102 = canExport(102, export),
                    canExport103 = canExport(103, export),
                    canExport104 = canExport(104, export),
                    canExport105 = canExport(105, export),
                    canExport106 = canExport(106, export),
                    canExport107 = canExport(107, export),
                    canExport108 = canExport(108, export),
                    canExport109 = canExport(109, export),
                    canExport111 = canExport(111, export),
                    canExport112 = canExport(112, export),
                    canExport113 = canExport(113, export),
                    canExport114 = canExport(114, export),
                    canExport115 = canExport(115, export);
            for (Object o : notas) {
                NotaFiscalTerceiros n = (NotaFiscalTerceiros) o;
                // Posts the series, number and emission date of the third-party invoice as the
                // progress message, once per invoice.
                ThreadExecuteWithWait.setMessage("Nota de Terceiros: " + n.getSerie() + " - " + n.getNumeroNota() + " de " + DateUtil.dateToStr(n.getDataEmissao()));
                for (Object ob : n.getItemNotaTerceiros()) {
                    ItemNotaTerceiros in = (ItemNotaTerceiros) ob;
                    // Item total quantity, read once and used by every grade row of the item to
                    // prorate columns 39 to 45 and 52 to 79.
                    double qtdTotal = in.getQuantidadeTotal();
                    for (Object obj : in.getGrade()) {
                        int count = 0;
                        GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) obj;
                        HSSFRow row = sheet1.createRow(rowNumber);
                        if (canExport0) {
                            row.createCell(count).setCellValue(n.getIdentificador());
                            count++;
                        }
                        if (canExport1) {
                            row.createCell(count).setCellValue(n.getSerie());
                            count++;
                        }
                        if (canExport2){
                            row.createCell(count).setCellValue(n.getNumeroNota());
                            count++;
                        }
                        if (canExport3){
                            row.createCell(count).setCellValue(n.getDataCadastro());
                            count++;
                        }
                        if (canExport4){
                            row.createCell(count).setCellValue(n.getDataEmissao());
                            count++;
                        }
                        // Writes the stored entry date with no fallback, unlike the exits sheet,
                        // which falls back to the emission date.
                        if (canExport5){
                            row.createCell(count).setCellValue(n.getDataEntrada());
                            count++;
                        }
                        if (canExport6){
                            row.createCell(count).setCellValue(n.getChaveNFE());
                            count++;
                        }
                        // The freight type is read directly from the third-party invoice. An
                        // absent type leaves the cell empty while the cursor still advances.
                        if (canExport7){
                            if (n.getTipoFrete() != null) {
                                row.createCell(count).setCellValue(n.getTipoFrete().getDescricao());
                            }
                            count++;
                        }
                        // Columns 8 to 21 describe the supplier of the billing unit, mirroring the
                        // client fields on the exits sheet. Every link from billing unit to
                        // supplier person, address and complement must be set.
                        if (canExport8){
                            row.createCell(count).setCellValue(n.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome());
                            count++;
                        }
                        if (canExport9){
                            row.createCell(count).setCellValue(n.getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getDescricao());
                            count++;
                        }
                        if (canExport10){
                            row.createCell(count).setCellValue(n.getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf().getSigla());
                            count++;
                        }
                        // Writes an empty string so that this index takes a cell, matching the
                        // billing-unit text the exits sheet puts here.
                        if (canExport11){
                            row.createCell(count).setCellValue("");
                            count++;
                        }
                        if (canExport12){
                            row.createCell(count).setCellValue(n.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getFone1());
                            count++;
                        }
                        if (canExport13){
                            row.createCell(count).setCellValue(n.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getFone2());
                            count++;
                        }
                        if (canExport14){
                            row.createCell(count).setCellValue(n.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getFax1());
                            count++;
                        }
                        if (canExport15){
                            row.createCell(count).setCellValue(n.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getFax2());
                            count++;
                        }
                        if (canExport16){
                            row.createCell(count).setCellValue(n.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCel1());
                            count++;
                        }
                        if (canExport17){
                            row.createCell(count).setCellValue(n.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCel2());
                            count++;
                        }
                        if (canExport18){
                            row.createCell(count).setCellValue(n.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj());
                            count++;
                        }
                        if (canExport19){
                            row.createCell(count).setCellValue(n.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getInscEst());
                            count++;
                        }
                        if (canExport20){
                            row.createCell(count).setCellValue(n.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getInscrEstadualST());
                            count++;
                        }
                        if (canExport21){
                            row.createCell(count).setCellValue(n.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getSuframa());
                            count++;
                        }
                        if (canExport22){
                            row.createCell(count).setCellValue(in.getNumeroItem());
                            count++;
                        }
                        if (canExport23) {
                            row.createCell(count).setCellValue(in.getProduto().getIdentificador());
                            count++;
                        }
                        if (canExport24){
                            row.createCell(count).setCellValue(in.getProduto().getCodigoAuxiliar());
                            count++;
                        }
                        if (canExport25){
                            row.createCell(count).setCellValue(in.getProduto().getNome());
                            count++;
                        }
                        if (canExport26){
                            row.createCell(count).setCellValue(in.getProduto().getGenero().getCodigo());
                            count++;
                        }
                        if (canExport27){
                            if (in.getProduto().getNcm() != null) {
                                row.createCell(count).setCellValue(in.getProduto().getNcm().getCodigo());
                            }
                            count++;
                        }
                        if (canExport28){
                            row.createCell(count).setCellValue(in.getProduto().getUnidadeMedida().getSigla());
                            count++;
                        }
                        if (canExport29){
                            row.createCell(count).setCellValue(in.getUnidadeMedida().getSigla());
                            count++;
                        }
                        if (canExport30){
                            if (in.getProduto().getEspecie() != null) {
                                row.createCell(count).setCellValue(in.getProduto().getEspecie().getNome());
                            }
                            count++;
                        }
                        if (canExport31){
                            if (in.getProduto().getSubEspecie() != null) {
                                row.createCell(count).setCellValue(in.getProduto().getSubEspecie().getNome());
                            }
                            count++;
                        }
                        if (canExport32){
                            if (in.getProduto().getFabricante() != null) {
                                row.createCell(count).setCellValue(in.getProduto().getFabricante().getNome());
                            }
                            count++;
                        }
                        if (canExport33){
                            if (in.getProduto().getLocalizacao() != null) {
                                row.createCell(count).setCellValue(in.getProduto().getLocalizacao().getNome());
                            }
                            count++;
                        }
                        if (canExport34){
                            row.createCell(count).setCellValue(g.getGradeCor().getCor().getNome());
                            count++;
                        }
                        // The conversion factor is read through the grade's own link to its item
                        // rather than through the loop's item variable.
                        if (canExport35){
                            row.createCell(count).setCellValue(g.getItemNotaTerceiros().getFatorConversao());
                            count++;
                        }
                        if (canExport36){
                            row.createCell(count).setCellValue(g.getQuantidade());
                            count++;
                        }
                        // The cost comes from the grade line itself. The exits sheet instead uses
                        // the item's unit value here.
                        if (canExport37){
                            row.createCell(count).setCellValue(g.getValorCusto());
                            count++;
                        }
                        if (canExport38){
                            row.createCell(count).setCellValue(in.getValorUnitario());
                            count++;
                        }
                        // Prorates the item discount to the grade: the discount is divided by
                        // qtdTotal, multiplied by the grade quantity and rounded to two decimals.
                        // A discount of 9 with qtdTotal 6 and a grade quantity of 4 gives 6.00.
                        // Columns 40 to 45 and 52 to 79 apply the same formula to their own
                        // values.
                        if (canExport39){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getValorDesconto() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport40){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getValorDespAcessoria() / qtdTotal)*g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport41){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getValorFrete() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport42){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getVrSeguro() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport43){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getVrProduto() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport44){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getVrServico() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport45){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getValorTotal() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        // Rates and indexes in columns 46 to 51 are copied from the fiscal book
                        // line as stored, with no proration, exactly as on the exits sheet.
                        if (canExport46){
                            row.createCell(count).setCellValue(in.getItemNotaLivroFiscal().getAliquotaIcms());
                            count++;
                        }
                        if (canExport47){
                            row.createCell(count).setCellValue(in.getItemNotaLivroFiscal().getAliquotaIcmsST());
                            count++;
                        }
                        if (canExport48){
                            row.createCell(count).setCellValue(in.getItemNotaLivroFiscal().getAliquotaIpi());
                            count++;
                        }
                        if (canExport49){
                            row.createCell(count).setCellValue(in.getItemNotaLivroFiscal().getDescontoPadraoIcmsST());
                            count++;
                        }
                        if (canExport50){
                            row.createCell(count).setCellValue(in.getItemNotaLivroFiscal().getIndiceAlteracaoIcmsST());
                            count++;
                        }
                        if (canExport51){
                            if (in.getItemNotaLivroFiscal().getPercReducaoBCIcms() != null) {
                                row.createCell(count).setCellValue(in.getItemNotaLivroFiscal().getPercReducaoBCIcms());
                            }
                            count++;
                        }
                        if (canExport52){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrBcCalculoIcms() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport53){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrBcCalculoIcmsSt() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport54){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrCofins() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport55){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrCofinsSt() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport56){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrDespAduaneira() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport57){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrDifAliquota() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport58){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrFunrural() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport59){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIcms() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport60){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIcmsIsento() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport61){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIcmsOutros() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport62){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIcmsSemAprov() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport63){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIcmsTributado() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport64){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIcmsSt() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport65){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrImpostoImportacao() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport66){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrInss() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport67){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIof() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport68){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIpiComercio() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport69){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIpiIndustria() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport70){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIpiIsento() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport71){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIpiObservacao() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport72){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIpiOutros() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport73){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIpiTributado() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport74){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIrrf() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport75){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrIss() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport76){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrLei10833() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport77){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrOutros() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport78){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrPis() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport79){
                            row.createCell(count).setCellValue(ContatoFormatUtil.arrredondarNumero((in.getItemNotaLivroFiscal().getVrPisSt() / qtdTotal) * g.getQuantidade(), 2));
                            count++;
                        }
                        if (canExport80){
                            if (in.getPlanoContaCred() != null) {
                                row.createCell(count).setCellValue(in.getPlanoContaCred().getCodigo());
                            }
                            count++;
                        }
                        if (canExport81){
                            if (in.getPlanoContaDeb() != null) {
                                row.createCell(count).setCellValue(in.getPlanoContaDeb().getCodigo());
                            }
                            count++;
                        }
                        if (canExport82){
                            if (in.getPlanoContaGerencial()!= null) {
                                row.createCell(count).setCellValue(in.getPlanoContaGerencial().getCodigo());
                            }
                            count++;
                        }
                        if (canExport83){
                            if (in.getItemNotaLivroFiscal().getCfop() != null) {
                                row.createCell(count).setCellValue(in.getItemNotaLivroFiscal().getCfop().getCodigo());
                            }
                            count++;
                        }
                        // Columns 84 to 87 hold protocol, cancellation protocol, status and
                        // emission type on the exits sheet. Here each gets an empty string, so
                        // later columns stay in the same cells as there.
                        if (canExport84){
                            row.createCell(count).setCellValue("");
                            count++;
                        }
                        if (canExport85){
                            row.createCell(count).setCellValue("");
                            count++;
                        }
                        if (canExport86){
                            row.createCell(count).setCellValue("");
                            count++;
                        }
                        if (canExport87){
                            row.createCell(count).setCellValue("");
                            count++;
                        }
                        if (canExport88){
                            row.createCell(count).setCellValue(0);
                            count++;
                        }     
                        if (canExport89){
                            row.createCell(count).setCellValue(n.getEmpresa().getIdentificador());
                            count++;
                        }     
                        // After the company name the cursor moves eleven cells: one for the name
                        // and ten for the order slots. With the name in cell 30, the next column
                        // begins at cell 41. The jump happens only when column 90 is selected.
                        if (canExport90){
                            row.createCell(count).setCellValue(n.getEmpresa().getPessoa().getNome());
                            // pula tambem as colunas 91 a 100 do pedido, sem uso nas notas de terceiros
                            count+=11;
                        } 
                        // Passes the grade's colour grade and lot, and the entry date and company
                        // reached through the grade's item and its invoice, straight to
                        // findPrecoMedio. The item's stock centre must be set for its
                        // own-or-third-party type to be read.
                        if (canExport101){                            
                            row.createCell(count).setCellValue(findPrecoMedio(g.getGradeCor(), g.getItemNotaTerceiros().getNotaFiscalTerceiros().getDataEntrada(), 
                                g.getItemNotaTerceiros().getNotaFiscalTerceiros().getEmpresa(), g.getLoteFabricacao(), in.getCentroEstoque().getTipoEstProprioTerceiros()));                            
                            count++;
                        }
                        if (canExport102){
                            row.createCell(count).setCellValue(in.getProduto().getPesoUnitario());
                            count++;
                        }
                        if (canExport103){
                            row.createCell(count).setCellValue(in.getProduto().getPesoUnitario() * in.getQuantidadeTotal());
                            count++;
                        }
                        // Makes the same choice between installment text and condition name as the
                        // exits sheet. Here a missing payment condition writes an empty string.
                        if (canExport104){
                            if (n.getCondicoesPagamento() != null){
                                if (n.getCondicoesPagamento().getCondMutante() != null 
                                    && n.getCondicoesPagamento().getCondMutante() == 1){
                                    row.createCell(count).setCellValue(n.getParcelas());
                                } else {
                                    row.createCell(count).setCellValue(n.getCondicoesPagamento().getNome());
                                }
                            } else {
                                row.createCell(count).setCellValue("");
                            }                           
                            count++;
                        }
                        // The operation nature is taken from the item, not from the invoice, with
                        // an empty string when it is absent.
                        if (canExport105){
                            if (in.getNaturezaOperacao() != null){
                                row.createCell(count).setCellValue(in.getNaturezaOperacao().getEntradaSaida());
                            } else {
                                row.createCell(count).setCellValue("");
                            }
                            count++;
                        }
                        if (canExport106){
                            if (in.getNaturezaOperacao() != null){
                                row.createCell(count).setCellValue(in.getNaturezaOperacao().getIdentificador());
                            } else {
                                row.createCell(count).setCellValue("");
                            }
                            count++;
                        }
                        if (canExport107){
                            if (in.getNaturezaOperacao() != null){
                                row.createCell(count).setCellValue(in.getNaturezaOperacao().getDescricao());
                            } else {
                                row.createCell(count).setCellValue("");
                            }
                            count++;
                        }
                        if (canExport108){
                            if (in.getModeloFiscal() != null){
                                row.createCell(count).setCellValue(in.getModeloFiscal().getIdentificador());
                            } else {
                                row.createCell(count).setCellValue("");
                            }
                            count++;
                        }
                        // Advances two cells after the fiscal model description. This leaves empty
                        // the slot where the exits sheet puts the client identifier of column 110,
                        // and the supplier identifier of column 111 fills the following cell.
                        if (canExport109){
                            if (in.getModeloFiscal() != null){
                                row.createCell(count).setCellValue(in.getModeloFiscal().getDescricao());
                            } else {
                                row.createCell(count).setCellValue("");
                            }
                            count+=2;
                        }
                        
                        // Supplier identifier of the billing unit, or an empty string when the
                        // unit has no supplier. The billing unit itself must be set.
                        if (canExport111){
                            if (n.getUnidadeFatFornecedor().getFornecedor() != null){
                                row.createCell(count).setCellValue(n.getUnidadeFatFornecedor().getFornecedor().getIdentificador());
                            } else {
                                row.createCell(count).setCellValue("");
                            }
                            count++;
                        }
                        if (canExport112){
                            if (n.getModeloDocFiscal() != null){
                                row.createCell(count).setCellValue(n.getModeloDocFiscal().getCodigo());
                            } else {
                                row.createCell(count).setCellValue("");
                            }
                            count++;
                        }
                        if (canExport113){
                            if (n.getModeloDocFiscal() != null){
                                row.createCell(count).setCellValue(n.getModeloDocFiscal().getDescricao());
                            } else {
                                row.createCell(count).setCellValue("");
                            }
                            count++;
                        }
                        // Carrier name comes from the invoice's own transporter and needs the
                        // transporter's person to be set. An absent transporter writes an empty
                        // string.
                        if (canExport114){
                            if (n.getTransportador() != null){
                                row.createCell(count).setCellValue(n.getTransportador().getPessoa().getNome());
                            } else {
                                row.createCell(count).setCellValue("");
                            }
                            count++;
                        }
                        // A null plate and an empty plate both produce an empty-string cell, so
                        // the slot is filled either way.
                        if (canExport115){
                            if (n.getPlacaVeiculo() != null && !n.getPlacaVeiculo().isEmpty()){
                                row.createCell(count).setCellValue(n.getPlacaVeiculo());
                            } else {
                                row.createCell(count).setCellValue("");
                            }
                            count++;
                        }
                        // Moves to the next sheet row only once this grade line is complete. The
                        // counter carries over into the next page.
                        rowNumber++;
                    }
                }
                
            }
            // Moves the offset past the page just processed. The loop ends after a pass whose
            // fetch returns no invoices, as on the exits sheet.
            cont += ite;
        } while (notas != null && !notas.isEmpty());
    }
}
