/*
 * Maps one EMISSOR_DOC_ANT_C_TE row as a JPA entity that ties a Cte and a Pessoa to two lists of
 * child rows, DocAntTransporteCTRC and DocAntTransporteCTe. Both lists are owned by the children
 * through their emissorDocAntCTe field, and both follow this record on save and delete. Identity,
 * hashing and the text form come from the sequence-generated id alone.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "EMISSOR_DOC_ANT_C_TE")
public class EmissorDocAntCTe implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EMISSOR_DOC_ANT_C_TE")
    @SequenceGenerator(name = "GEN_EMISSOR_DOC_ANT_C_TE", sequenceName = "GEN_EMISSOR_DOC_ANT_C_TE", allocationSize = 1)
    @Column(name = "ID_EMISSOR_DOC_ANT_C_TE")
    private Long identificador;

    /**
     * The ID_CTE foreign key lives in this table, so many of these rows may point to the same Cte.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE")
    private Cte cte;

    /**
     * The child's emissorDocAntCTe field writes the foreign key, so adding to this list without
     * setting that field leaves the link unsaved. With cascade ALL and orphanRemoval, removing a
     * child from the list deletes it.
     */
    @OneToMany(mappedBy = "emissorDocAntCTe", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DocAntTransporteCTRC> docAnteriorCTRC = new ArrayList<>();

    /**
     * Follows the same rules as the CTRC list. The two lists are kept independently, though both
     * map back through a field of the same name.
     */
    @OneToMany(mappedBy = "emissorDocAntCTe", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DocAntTransporteCTe> docAnteriorCTe = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public List<DocAntTransporteCTRC> getDocAnteriorCTRC() {
        return docAnteriorCTRC;
    }

    public void setDocAnteriorCTRC(List<DocAntTransporteCTRC> docAnteriorCTRC) {
        this.docAnteriorCTRC = docAnteriorCTRC;
    }

    public List<DocAntTransporteCTe> getDocAnteriorCTe() {
        return docAnteriorCTe;
    }

    public void setDocAnteriorCTe(List<DocAntTransporteCTe> docAnteriorCTe) {
        this.docAnteriorCTe = docAnteriorCTe;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * A null id makes this false for every other object. Two saved instances with the same id are
     * equal regardless of which Cte or Pessoa they hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmissorDocAntCTe) || identificador == null) {
            return false;
        }
        return identificador.equals(((EmissorDocAntCTe) obj).getIdentificador());
    }

    /**
     * Gives 0 until the id is assigned, matching equals, which uses only the id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
