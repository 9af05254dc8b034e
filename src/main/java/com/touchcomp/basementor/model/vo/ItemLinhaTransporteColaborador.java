/*
 * JPA entity for an ITEM_LINHA_TRANSPORTE_COLAB row. The row assigns one CadastroLinhaTransporte
 * to a LinhaTransporteColaborador parameter record, with an ativa flag, start and end dates, a
 * daily quantity and free-text notes. The one-argument constructor is the path that marks a new
 * item active, while the no-argument one leaves every field null for the persistence provider.
 * Equality uses only the sequence key.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ITEM_LINHA_TRANSPORTE_COLAB")
public class ItemLinhaTransporteColaborador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_LINHA_TRANSPORTE_COLAB")
    @SequenceGenerator(name = "GEN_ITEM_LINHA_TRANSPORTE_COLAB", sequenceName = "GEN_ITEM_LINHA_TRANSPORTE_COLAB", allocationSize = 1)
    @Column(name = "ID_ITEM_LINHA_TRANSPORTE_COLAB")
    private Long identificador;

    /**
     * Set to 1 by the line constructor; stays null when built through the empty constructor or
     * loaded with a null column.
     */
    private Short ativa;

    /**
     * Both dates are stored as DATE, so any time of day carried by the Date is dropped when saved.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LINHA_TRANSPORTE")
    private CadastroLinhaTransporte linhaTransporte;

    @Lob
    private String observacao;

    private Integer qtdadeDiaria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAM_LINHA_TRANS")
    private LinhaTransporteColaborador paramLinhaTrans;

    /**
     * JPA needs this to instantiate loaded rows; it sets nothing, so ativa is null here.
     */
    public ItemLinhaTransporteColaborador() {
    }

    /**
     * Links the given line and marks the item active with 1; paramLinhaTrans, the dates, the
     * quantity and the notes remain null.
     */
    public ItemLinhaTransporteColaborador(CadastroLinhaTransporte linhaTransporte) {
        this.linhaTransporte = linhaTransporte;
        this.ativa = (short) 1;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtiva() {
        return ativa;
    }

    public void setAtiva(Short ativa) {
        this.ativa = ativa;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public CadastroLinhaTransporte getLinhaTransporte() {
        return linhaTransporte;
    }

    public void setLinhaTransporte(CadastroLinhaTransporte linhaTransporte) {
        this.linhaTransporte = linhaTransporte;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Integer getQtdadeDiaria() {
        return qtdadeDiaria;
    }

    public void setQtdadeDiaria(Integer qtdadeDiaria) {
        this.qtdadeDiaria = qtdadeDiaria;
    }

    public LinhaTransporteColaborador getParamLinhaTrans() {
        return paramLinhaTrans;
    }

    public void setParamLinhaTrans(LinhaTransporteColaborador paramLinhaTrans) {
        this.paramLinhaTrans = paramLinhaTrans;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A new item (null key) equals only itself, so several unsaved items for the same line can
        // coexist in a set.
        if (!(obj instanceof ItemLinhaTransporteColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemLinhaTransporteColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before persisting, then the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
