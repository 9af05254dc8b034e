/*
 * Persists one row of CADASTRO_REDUCAO_COLAB linking a Colaborador to a CadastroRubricasRecisao.
 * It holds a day-only start and end date, a Double percentualReducao and a Short tipoAdesao.
 * Nothing here checks that dataInicio precedes dataFinal or bounds the percentage; values are
 * stored as set. Identity for equals and hashCode is the generated identificador.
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
@Table(name = "CADASTRO_REDUCAO_COLAB")
public class CadastroReducaoColaborador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CADASTRO_REDUCAO_COLAB")
    @SequenceGenerator(name = "GEN_CADASTRO_REDUCAO_COLAB", sequenceName = "GEN_CADASTRO_REDUCAO_COLAB", allocationSize = 1)
    @Column(name = "ID_CADASTRO_REDUCAO_COLAB")
    private Long identificador;

    /**
     * References a CadastroRubricasRecisao row through ID_CADASTRO_REDUCAO, fetched lazily on
     * first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CADASTRO_REDUCAO")
    private CadastroRubricasRecisao cadastroReducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * DATE keeps only the day, so a time of day set here is lost on save. Any range check against
     * these two fields should compare days.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicio;

    /**
     * Stored as given. The class does not fix whether it holds a fraction such as 0.25 or a figure
     * such as 25.
     */
    private Double percentualReducao;

    private Short tipoAdesao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CadastroRubricasRecisao getCadastroReducao() {
        return cadastroReducao;
    }

    public void setCadastroReducao(CadastroRubricasRecisao cadastroReducao) {
        this.cadastroReducao = cadastroReducao;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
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

    public Double getPercentualReducao() {
        return percentualReducao;
    }

    public void setPercentualReducao(Double percentualReducao) {
        this.percentualReducao = percentualReducao;
    }

    public Short getTipoAdesao() {
        return tipoAdesao;
    }

    public void setTipoAdesao(Short tipoAdesao) {
        this.tipoAdesao = tipoAdesao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Covers a null obj, another class, and an unsaved this, each yielding false.
        if (!(obj instanceof CadastroReducaoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((CadastroReducaoColaborador) obj).getIdentificador());
    }

    /**
     * All unsaved records hash to 0, and the value moves to the id's hash once one is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Uses the id, so two unsaved records both print as "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
