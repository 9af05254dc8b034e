/*
 * Holds one date's cash-flow figures for a cash-flow listing: payments and receipts, each split
 * into realized, provisioned and informed amounts, plus three balances and the lists of titles and
 * third-party cheques behind them. compareTo orders instances by date. getTotalPag and getTotalRec
 * add up the three parts of each side.
 */
package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Raw Comparable, so compareTo takes Object and only compares dates when the other object is also
 * a MovimentosTitulos.
 */
public class MovimentosTitulos implements Comparable {

    private Date data;
    /**
     * Every amount starts at 0.0, so a new instance can be summed at once; a null set through a
     * setter makes getTotalPag or getTotalRec throw NullPointerException when the value is
     * unboxed.
     */
    private Double pagRealizado = 0.0;
    private Double recRealizado = 0.0;
    private Double pagProvisionado = 0.0;
    private Double recProvisionado = 0.0;
    private Double pagInformado = 0.0;
    private Double recInformado = 0.0;
    private Double saldoTotal = 0.0;
    private Double saldoReal = 0.0;
    private Double saldoProv = 0.0;
    /**
     * Both lists start empty and untyped, and the setters replace the list itself rather than
     * copying into it.
     */
    private List titulos = new LinkedList();
    private List chequeTerceiros = new LinkedList();

    public MovimentosTitulos() {
    }

    /**
     * Fills every amount except saldoProv, which keeps its 0.0 default; passing null for an amount
     * overwrites that default.
     */
    public MovimentosTitulos(Date data, Double pagRealizado, Double recRealizado, Double pagProvisionado, Double recProvisinado, Double pagInformado, Double recInformado, Double saldoTotal, Double saldoReal) {
        this();
        this.data = data;
        this.pagRealizado = pagRealizado;
        this.recRealizado = recRealizado;
        this.pagProvisionado = pagProvisionado;
        this.recProvisionado = recProvisinado;
        this.pagInformado = pagInformado;
        this.recInformado = recInformado;
        this.saldoTotal = saldoTotal;
        this.saldoReal = saldoReal;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Double getPagRealizado() {
        return pagRealizado;
    }

    public void setPagRealizado(Double pagRealizado) {
        this.pagRealizado = pagRealizado;
    }

    public Double getRecRealizado() {
        return recRealizado;
    }

    public void setRecRealizado(Double recRealizado) {
        this.recRealizado = recRealizado;
    }

    public Double getPagProvisionado() {
        return pagProvisionado;
    }

    public void setPagProvisionado(Double pagProvisionado) {
        this.pagProvisionado = pagProvisionado;
    }

    public Double getRecProvisionado() {
        return recProvisionado;
    }

    public void setRecProvisionado(Double recProvisinado) {
        this.recProvisionado = recProvisinado;
    }

    public Double getPagInformado() {
        return pagInformado;
    }

    public void setPagInformado(Double pagInformado) {
        this.pagInformado = pagInformado;
    }

    public Double getRecInformado() {
        return recInformado;
    }

    public void setRecInformado(Double recInformado) {
        this.recInformado = recInformado;
    }

    public Double getSaldoTotal() {
        return saldoTotal;
    }

    public void setSaldoTotal(Double saldoTotal) {
        this.saldoTotal = saldoTotal;
    }

    public Double getSaldoReal() {
        return saldoReal;
    }

    public void setSaldoReal(Double saldoReal) {
        this.saldoReal = saldoReal;
    }

    @Override
    public int compareTo(Object o) {
        // Any other type counts as equal (0); a null data on either side throws
        // NullPointerException from Date.compareTo.
        if (o instanceof MovimentosTitulos) {
            return getData().compareTo(((MovimentosTitulos) o).getData());
        }
        return 0;
    }

    public List getTitulos() {
        return titulos;
    }

    public void setTitulos(List titulos) {
        this.titulos = titulos;
    }

    public List getChequeTerceiros() {
        return chequeTerceiros;
    }

    public void setChequeTerceiros(List chequeTerceiros) {
        this.chequeTerceiros = chequeTerceiros;
    }

    public Double getSaldoProv() {
        return saldoProv;
    }

    public void setSaldoProv(Double saldoProv) {
        this.saldoProv = saldoProv;
    }

    /**
     * Example: provisioned 100.0, realized 50.0 and informed 25.0 give 175.0.
     */
    public Double getTotalPag() {
        return pagProvisionado + pagRealizado + pagInformado;
    }

    public Double getTotalRec() {
        return recProvisionado + recRealizado + recInformado;
    }
}
