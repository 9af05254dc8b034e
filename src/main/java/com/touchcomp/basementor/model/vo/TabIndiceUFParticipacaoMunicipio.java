/*
 * Holds one dated entry of TAB_INDICE_UF_PARTI_MUNIC, tied to a UnidadeFederativa by a lazy
 * foreign key and bounded by dataInicial and dataFinal. The class only stores these values. It
 * does not check that the range is in order or that ranges for one UF do not overlap. Equality
 * uses the generated identificador, and toString shows the description.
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
@Table(name = "TAB_INDICE_UF_PARTI_MUNIC")
public class TabIndiceUFParticipacaoMunicipio implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TAB_INDICE_UF_PARTI_MUNIC")
    @SequenceGenerator(name = "GEN_TAB_INDICE_UF_PARTI_MUNIC", sequenceName = "GEN_TAB_INDICE_UF_PARTI_MUNIC", allocationSize = 1)
    @Column(name = "ID_TAB_INDICE_UF_PARTI_MUNIC")
    private Long identificador;

    /**
     * Date-only column: the time part of the Date is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Length 250 sets the column size in the generated schema; this setter neither cuts nor checks
     * a longer value.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * Lazy many-to-one on ID_UF, so many entries can share one federative unit.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UF")
    private UnidadeFederativa uf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two instances with id 40 are equal, while an instance with a null id equals only itself.
        if (!(obj instanceof TabIndiceUFParticipacaoMunicipio) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabIndiceUFParticipacaoMunicipio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // May return null when no description is set.
        return descricao;
    }
}
