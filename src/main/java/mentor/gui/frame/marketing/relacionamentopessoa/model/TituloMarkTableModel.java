/*
 * A read-only table model listing titles with derived columns for amount paid, days overdue,
 * interest, fine and total due. getValueAt reads each row's Titulo and computes the late-fee
 * columns through getDiasAtraso. getDiasAtraso caches the day count per title in a map, so the
 * four overdue columns of a row share one calculation. For titles with no balance left, the delay
 * is measured up to their settlements, which are fetched from the title service. A second list
 * keeps every title ever added, so atualizarTitulos can filter the visible rows and later bring
 * hidden titles back.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.feriado.ServiceFeriadoImpl;
import com.touchcomp.basementorservice.service.impl.titulo.ServiceTituloImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

import mentorcore.tools.DateUtil;

public class TituloMarkTableModel extends StandardTableModel {

    /**
     * Index of the last row read or written through getValueAt or setValueAt.
     */
    int row;
    /**
     * Days of delay cached per Titulo. Entries stay until clearCache or clear replaces the map, so
     * a cached count does not move as days pass.
     */
    private HashMap map = new HashMap<>();
    private TLogger logger = TLogger.get(getClass());
    /**
     * Filter last given to atualizarTitulos; 1 means only titles with a positive balance.
     */
    private Short somenteTitulosEmAberto;
    // Every title given to the model, which atualizarTitulos filters, so a title it hid returns.
    private List titulos = new LinkedList();

    /**
     * Seeds the master list with the rows the superclass stored, so the first filter starts from
     * them.
     */
    public TituloMarkTableModel(List objects) {
        super(objects);
        titulos.addAll(getObjects());
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable through the table, so setValueAt is reached only by direct calls.
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must match the cases of getColumnClass and getValueAt.
        return 15;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Declared types let the table pick sorting and rendering per column; column 2 is the
        // portfolio name, so it is a String.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                return Date.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Integer.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            case 12:
                return Integer.class;
            case 13:
                return Integer.class;
            case 14:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObjects().get(rowIndex);
        setRow(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getTipoDoc();
            case 2:
                if (vo.getCarteiraCobranca() != null) {
                    return vo.getCarteiraCobranca().getNome();
                }
                return null;
            case 3:
                return vo.getDataEmissao();
            case 4:
                return vo.getDataVencimento();
            case 5:
                return vo.getValor();
            case 6:
                // Amount already paid is value minus balance: 100.0 - 40.0 gives 60.0. It is 0.0
                // when either amount is missing.
                if (vo.getValor() != null && vo.getValorSaldo() != null) {
                    return vo.getValor() - vo.getValorSaldo();
                }
                return 0.0;
            case 7:
                return vo.getValorSaldo();
            case 8:
                // Columns 8 to 11 all start from the balance. The first of them to run fills the
                // delay cache, and the others reuse it.
                return getDiasAtraso(vo.getValorSaldo(), vo);
            case 9:
                return getJuros(vo.getValorSaldo(), vo);
            case 10:
                return getMulta(vo.getValorSaldo(), vo);
            case 11:
                return getTotal(vo.getValorSaldo(), vo);
            case 12:
                // Invoice number from the own-invoice payment info, or null when any link in that
                // chain is absent.
                return vo.getInfPagamentoNfPropria() != null && vo.getInfPagamentoNfPropria().getNotaFiscalPropria() != null ? vo.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota() : null;
            case 13:
                return vo.getInfPagamentoNfTerceiros() != null && vo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null ? vo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota() : null;
            case 14:
                // Shown as installment over total installments, for example 2/5.
                return vo.getNumParcTituloEstnota() +"/"+vo.getNumeroParcelas();
        }
        return null;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Column 2 takes a date string and sets both the due date and the base due date. Column 3
        // takes a Double as the value.
        Titulo vo = (Titulo) getObjects().get(rowIndex);
        setRow(rowIndex);
        switch (columnIndex) {
            case 2:
                vo.setDataVencimento(DateUtil.strToDate((String) value));
                vo.setDataVencimentoBase(DateUtil.strToDate((String) value));
                break;
            case 3:
                vo.setValor((Double) value);
                break;
        }
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    @Override
    public void clear() {
        // Also drops cached delays so rows loaded later are counted afresh.
        super.clear();
        map = new HashMap<>();
    }

    @Override
    public void addRows(List newObjects) {
        // New rows also join the master list, so a later filter keeps them.
        super.addRows(newObjects);
        if (newObjects != null) {
            titulos.addAll(newObjects);
        }
    }

    @Override
    public void addRow(Object o) {
        super.addRow(o);
        titulos.add(o);
    }

    @Override
    public void addRows(List objects, boolean append) {
        // With append false the master list is replaced too, matching the replaced rows.
        super.addRows(objects, append);
        if (!append) {
            titulos = new LinkedList();
        }
        if (objects != null) {
            titulos.addAll(objects);
        }
    }

    /**
     * A zero or negative balance counts delay up to the settlement dates. An open balance counts
     * from the due date plus tolerance up to today.
     */
    private Integer getDiasAtraso(Double saldo, Titulo titulo) {
        if (saldo <= 0) {
            return getTotalDiasAtrasoTituloBaixado(titulo);
        }

        if (map.get(titulo) != null) {
            return (Integer) map.get(titulo);
        }

        Date dataAtual = new Date();
        Date dataVencimento = titulo.getDataVencimento();

        //Retorna zero caso a data atual seja menor que a data de vencimento
        if (dataAtual.before(dataVencimento)){
            return 0;
        }

        Integer qtdDiaAtraso = DateUtil.diferenceDayBetweenDates(vencimentoComTolerancia(titulo), new Date());
        map.put(titulo, qtdDiaAtraso);
        return qtdDiaAtraso;
    }

    /**
     * Filter 1 keeps titles with a positive balance. Any other non-null value keeps all titles.
     * Null matches neither branch, so the table ends up empty.
     */
    public void atualizarTitulos(Short somenteTitulosEmAberto) {
        setSomenteTitulosEmAberto(somenteTitulosEmAberto);
        List aux = new LinkedList();
        Titulo t;
        for (Object object : titulos) {
            t = (Titulo) object;
            if (somenteTitulosEmAberto != null && somenteTitulosEmAberto == (short) 1 && t.getValorSaldo() > 0) {
                aux.add(t);
            } else if (somenteTitulosEmAberto != null && somenteTitulosEmAberto != (short) 1) {
                aux.add(t);
            }
        }
        // With append false the filtered list replaces the current rows instead of being added to
        // them; the titles kept for the next filter stay as they are.
        super.addRows(aux, false);
    }

    public Short getSomenteTitulosEmAberto() {
        return somenteTitulosEmAberto;
    }

    public void setSomenteTitulosEmAberto(Short somenteTitulosEmAberto) {
        this.somenteTitulosEmAberto = somenteTitulosEmAberto;
    }
    
    /**
     * Forces delays to be recomputed on the next read, for example after a settlement or a change
     * of day.
     */
    public void clearCache() {
        map = new HashMap<>();
    }

    private Double getJuros(Double saldo, Titulo vo) {
        int diasAtraso = getDiasAtraso(saldo, vo);
        // Daily interest is the monthly rate over 30. Balance 1000, 3% a month and 10 days late
        // give 1000 * (0.03 / 30 * 10) = 10.0.
        return saldo * ((vo.getPercJurosMes() / 100) / 30 * diasAtraso);
    }

    private Double getMulta(Double saldo, Titulo vo) {
        int diasAtraso = getDiasAtraso(saldo, vo);
        // The fine is a flat share of the balance once any delay exists: 2% of 1000 is 20.0,
        // whatever the number of days.
        if (diasAtraso > 0) {
            return saldo * (vo.getPercMulta() / 100);
        }
        return 0.0;

    }

    private Double getTotal(Double saldo, Titulo vo) {
        // With the figures above the total is 1000 + 10 + 20 = 1030.0.
        return saldo + getJuros(saldo, vo) + getMulta(saldo, vo);
    }

    /**
     * Takes the largest day difference from due date plus tolerance to each settlement group's
     * liquidation date. Settling 2 and then 5 days late gives 5. A result below zero becomes 0,
     * and the result is cached so the service is queried once per title until the cache is
     * cleared.
     */
    private Integer getTotalDiasAtrasoTituloBaixado(Titulo titulo) {
        if (map.get(titulo) != null) {
            return (Integer) map.get(titulo);
        }
        Integer qtdDiaAtraso = 0;        
        ServiceTituloImpl service = ConfApplicationContext.getBean(ServiceTituloImpl.class);
        List<BaixaTitulo> baixas = service.findBaixasPorTitulo(titulo);
        Titulo t;
        Date dataVencimento;
        
        if (baixas != null && !baixas.isEmpty()){   
            for (BaixaTitulo b : baixas) {
                 t = b.getTitulo();      
                 dataVencimento = vencimentoComTolerancia(t);//correção para desprezar os dias de tolerância de vencimento.
                 if (DateUtil.diferenceDayBetweenDates(dataVencimento, b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao()) > qtdDiaAtraso) {
                    qtdDiaAtraso = DateUtil.diferenceDayBetweenDates(dataVencimento, b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao());
                }
            } 
        }
        
        if (qtdDiaAtraso < 0) {
            qtdDiaAtraso = 0;
        }
        
        map.put(titulo, qtdDiaAtraso);

        return qtdDiaAtraso;
    }

    /**
     * The due date with the collection portfolio's tolerance days added, or the due date itself
     * when the title has no portfolio. With 3 days of tolerance, a title due on the 10th counts
     * delay from the 13th.
     */
    private Date vencimentoComTolerancia(Titulo t) {
        if (t.getCarteiraCobranca() != null) {
            return ToolDate.nextDays(t.getDataVencimento(), t.getCarteiraCobranca().getDiasToleranciaVencimento());
        }
        return t.getDataVencimento();
    }
    
    /**
     * Pushes a date past the weekend by ToolDate's day numbering: day 7 moves ahead two days, past
     * day 1 as well, and day 1 moves ahead one. A holiday then moves it one more day and repeats
     * the weekend skip. Only one holiday is checked this way.
     */
    private Date getDataVencimentoDiasNaoUteis(Date dataVencimento, Empresa empresa){      
        Date data = dataVencimento;
        Integer diaSemana = ToolDate.diaDaSemana(dataVencimento);
        if (diaSemana.equals(7)) {
            data = ToolDate.nextDays(data, 1);
            diaSemana = 1;
        }
        if (diaSemana.equals(1)) {
            data = ToolDate.nextDays(data, 1);
        }
        if (existeFeriado(data, empresa)){
            data = ToolDate.nextDays(data, 1);
            diaSemana = ToolDate.diaDaSemana(data);
            if (diaSemana.equals(7)){
                data = ToolDate.nextDays(data, 1);
                diaSemana = 1;
            }
            if (diaSemana.equals(1)) {
                data = ToolDate.nextDays(data, 1);
            }
        }
        return data;
    }
    
    private Boolean existeFeriado(Date data, Empresa empresa){
        // The holiday service is looked up on every call, so loops over many days make one service
        // call per day.
        ServiceFeriadoImpl serviceFeriado = ConfApplicationContext.getBean(ServiceFeriadoImpl.class);
        return serviceFeriado.isFeriado(data, empresa);
    }
    
    /**
     * Counts the days from the due date to the new date, less weekends and holidays of the
     * logged-in company. Both end dates are checked: due Friday and new date Monday gives 3 days,
     * Saturday and Sunday are removed, and 1 remains.
     */
    private Integer retiraFimSemanaAndFeriado(Date dataVencimento, Date newDate){
        Integer diff = 0;        
        Integer diasAtraso = DateUtil.diferenceDayBetweenDates(dataVencimento, newDate);
        // A zero difference returns at once without any holiday lookups.
        if (diasAtraso == 0){
            return diasAtraso;
        }
        Date dataAux = null;
        for (int i = 0 ; i <= diasAtraso; i++){
            dataAux = ToolDate.nextDays(dataVencimento, i);
            if (ToolDate.isSaturday(dataAux)){
                diff++;
            } else if (ToolDate.isSunday(dataAux)){
                diff++;
            } else if (existeFeriado(dataAux, StaticObjects.getLogedEmpresa())){
                diff++;
            }            
        }
        return diasAtraso - diff;
    }
}
