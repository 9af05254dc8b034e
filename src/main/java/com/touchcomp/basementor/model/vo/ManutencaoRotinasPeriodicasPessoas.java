/*
 * Maps a row of MANUT_ROTINAS_PERIO_PESSOAS holding a reference date, an optional ExamePeriodo
 * link, a Short flag and a cascaded list of ItemManutencaoRotinasPessoas. The items are persisted
 * and removed with this parent through cascade and orphan removal. Equality depends only on the
 * generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "MANUT_ROTINAS_PERIO_PESSOAS")
public class ManutencaoRotinasPeriodicasPessoas implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MANUT_ROTINAS_PERIO_PESSOAS")
    @SequenceGenerator(name = "GEN_MANUT_ROTINAS_PERIO_PESSOAS", sequenceName = "GEN_MANUT_ROTINAS_PERIO_PESSOAS", allocationSize = 1)
    @Column(name = "ID_MANUT_ROTINAS_PERIO_PESSOAS")
    private Long identificador;

    /**
     * Stored as a date without time of day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataParametro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EXAME_PERIODO")
    private ExamePeriodo examePeriodo;

    /**
     * A Short flag mapped by field name. The values it takes are set by callers and not checked
     * here.
     */
    private Short filtrarPorRotina;

    /**
     * The mappedBy name, manutencao, is the field on ItemManutencaoRotinasPessoas that holds the
     * foreign key. An item added here without that field set to this object is saved with no link
     * to it.
     */
    @OneToMany(mappedBy = "manutencao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemManutencaoRotinasPessoas> rotinasPessoas = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataParametro() {
        return dataParametro;
    }

    public void setDataParametro(Date dataParametro) {
        this.dataParametro = dataParametro;
    }

    public ExamePeriodo getExamePeriodo() {
        return examePeriodo;
    }

    public void setExamePeriodo(ExamePeriodo examePeriodo) {
        this.examePeriodo = examePeriodo;
    }

    public Short getFiltrarPorRotina() {
        return filtrarPorRotina;
    }

    public void setFiltrarPorRotina(Short filtrarPorRotina) {
        this.filtrarPorRotina = filtrarPorRotina;
    }

    public List<ItemManutencaoRotinasPessoas> getRotinasPessoas() {
        return rotinasPessoas;
    }

    /**
     * Replaces the list reference itself rather than its contents.
     */
    public void setRotinasPessoas(List<ItemManutencaoRotinasPessoas> rotinasPessoas) {
        this.rotinasPessoas = rotinasPessoas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any argument that is not a ManutencaoRotinasPeriodicasPessoas, including null, ends here
        // with false. So does a missing id on this side.
        if (!(obj instanceof ManutencaoRotinasPeriodicasPessoas) || identificador == null) {
            return false;
        }
        return identificador.equals(((ManutencaoRotinasPeriodicasPessoas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
