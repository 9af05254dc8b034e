/*
 * Maps LANCAMENTO_EXCEL_FOLHA to a JPA entity holding an event code, a tipoEvento code, a date
 * range and a linha/coluna pair, with no links to other entities. Accessors only read or write
 * fields, and equality, hashing and the text form come from the sequence id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "LANCAMENTO_EXCEL_FOLHA")
public class LancamentoExcelFolha implements InterfaceVO, Serializable {

    /**
     * One value from GEN_LANCAMENTO_EXCEL_FOLHA per persisted row (allocationSize 1); null until
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LANCAMENTO_EXCEL_FOLHA")
    @SequenceGenerator(name = "GEN_LANCAMENTO_EXCEL_FOLHA", sequenceName = "GEN_LANCAMENTO_EXCEL_FOLHA", allocationSize = 1)
    @Column(name = "ID_LANCAMENTO_EXCEL_FOLHA")
    private Long identificador;

    /**
     * Limited to 100 characters in the column.
     */
    @Column(length = 100)
    private String codigoEvento;

    /**
     * Integer wrappers, so coluna and linha may be null. Nothing here checks their range.
     */
    private Integer coluna;

    /**
     * Both range ends store the day only. This class does not check that dataInicial comes before
     * dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    private Integer linha;

    private Short tipoEvento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoEvento() {
        return codigoEvento;
    }

    public void setCodigoEvento(String codigoEvento) {
        this.codigoEvento = codigoEvento;
    }

    public Integer getColuna() {
        return coluna;
    }

    public void setColuna(Integer coluna) {
        this.coluna = coluna;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Integer getLinha() {
        return linha;
    }

    public void setLinha(Integer linha) {
        this.linha = linha;
    }

    public Short getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    /**
     * Equal only for the same reference, or for another instance of this type with the same
     * non-null identificador read through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LancamentoExcelFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((LancamentoExcelFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or null if the entity is unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
