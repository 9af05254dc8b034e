/*
 * Maps a row of PERIODO_FERIAS as a JPA entity that groups FeriasColaborador records under one
 * reference date and company. The period owns its child list: saving, merging or removing it
 * cascades to every entry, and an entry dropped from the list is deleted at flush. The
 * sequence-assigned identifier is the only input to equals, hashCode and toString.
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
@Table(name = "PERIODO_FERIAS")
public class PeriodoFerias implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PERIODO_FERIAS")
    @SequenceGenerator(name = "GEN_PERIODO_FERIAS", sequenceName = "GEN_PERIODO_FERIAS", allocationSize = 1)
    @Column(name = "ID_PERIODO_FERIAS")
    private Long identificador;

    /**
     * mappedBy means each child's own periodoFerias field writes the foreign key. A child added to
     * this list must also point back to this period, or its link is not stored.
     */
    @OneToMany(mappedBy = "periodoFerias", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FeriasColaborador> feriasColaborador = new ArrayList<>();

    /**
     * Date only; the time of day is discarded on save.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<FeriasColaborador> getFeriasColaborador() {
        return feriasColaborador;
    }

    public void setFeriasColaborador(List<FeriasColaborador> feriasColaborador) {
        this.feriasColaborador = feriasColaborador;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes this false for every object except this one.
        if (!(obj instanceof PeriodoFerias) || identificador == null) {
            return false;
        }
        return identificador.equals(((PeriodoFerias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns 12L into 12 and a null id into the text null.
        return String.valueOf(identificador);
    }
}
