/*
 * Records one coleta for an Empresa: the ativo and coleta text, the previous coleta, the coleta
 * and registration times, a control-point type, the collected value and an accumulated value. The
 * ativo, coleta and point type are plain text columns, not references to other entities, and the
 * row has no version field. Identity rests on the sequence key alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "LOG_COLETA")
public class LogColeta implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_COLETA")
    @SequenceGenerator(name = "GEN_LOG_COLETA", sequenceName = "GEN_LOG_COLETA", allocationSize = 1)
    @Column(name = "ID_LOG_COLETA")
    private Long identificador;

    /**
     * Text sized to 100 characters in the mapping, not a foreign key.
     */
    @Column(length = 100)
    private String ativo;

    @Column(length = 100)
    private String coleta;

    /**
     * Holds the earlier coleta as text, next to the current one for comparison.
     */
    @Column(length = 100)
    private String coletaAnterior;

    /**
     * TIMESTAMP keeps both date and time, unlike the DATE-only columns of other logs.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Moment of the coleta itself, separate from when the row was registered in dataCadastro.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraColeta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Column(length = 100)
    private String tipoPontoControle;

    /**
     * Nullable Integer: unboxing null throws NullPointerException, and int sums wrap past
     * 2147483647.
     */
    private Integer valorAcumulado;

    /**
     * Same nullability and int range as valorAcumulado.
     */
    private Integer valorColeta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAtivo() {
        return ativo;
    }

    public void setAtivo(String ativo) {
        this.ativo = ativo;
    }

    public String getColeta() {
        return coleta;
    }

    public void setColeta(String coleta) {
        this.coleta = coleta;
    }

    public String getColetaAnterior() {
        return coletaAnterior;
    }

    public void setColetaAnterior(String coletaAnterior) {
        this.coletaAnterior = coletaAnterior;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataHoraColeta() {
        return dataHoraColeta;
    }

    public void setDataHoraColeta(Date dataHoraColeta) {
        this.dataHoraColeta = dataHoraColeta;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getTipoPontoControle() {
        return tipoPontoControle;
    }

    public void setTipoPontoControle(String tipoPontoControle) {
        this.tipoPontoControle = tipoPontoControle;
    }

    public Integer getValorAcumulado() {
        return valorAcumulado;
    }

    public void setValorAcumulado(Integer valorAcumulado) {
        this.valorAcumulado = valorAcumulado;
    }

    public Integer getValorColeta() {
        return valorColeta;
    }

    public void setValorColeta(Integer valorColeta) {
        this.valorColeta = valorColeta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved row equals only itself.
        if (!(obj instanceof LogColeta) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogColeta) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then the Long hash of the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before it exists.
        return String.valueOf(identificador);
    }
}
