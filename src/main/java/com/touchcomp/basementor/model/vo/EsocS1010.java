/*
 * Persistent header in ESOC_S1010 tied lazily to a Colaborador, owning a list of EsocItemS1010
 * rows and a large free-text note. Saving, merging or removing the header cascades to its items,
 * and items dropped from the list are deleted. Identity is the generated key only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ESOC_S1010")
public class EsocS1010 implements InterfaceVO, Serializable {

    /**
     * Drawn from the GEN_ESOC_S1010 sequence on persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_S1010")
    @SequenceGenerator(name = "GEN_ESOC_S1010", sequenceName = "GEN_ESOC_S1010", allocationSize = 1)
    @Column(name = "ID_ESOC_S1010")
    private Long identificador;

    /**
     * Foreign key ID_COLABORADOR; the Colaborador is read on first access, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * One-way link whose foreign key ID_ESOC_S1010 lives in the item table and is written from
     * this side, so items need no back reference. With cascade ALL and orphanRemoval, removing an
     * element from this list deletes that item row on flush, and the list starts empty rather than
     * null.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ESOC_S1010")
    private List<EsocItemS1010> itensS1010 = new ArrayList<>();

    /**
     * Mapped as a large object, so the mapping puts no length cap on this column.
     */
    @Lob
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public List<EsocItemS1010> getItensS1010() {
        return itensS1010;
    }

    public void setItensS1010(List<EsocItemS1010> itensS1010) {
        this.itensS1010 = itensS1010;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocS1010) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocS1010) obj).getIdentificador());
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
