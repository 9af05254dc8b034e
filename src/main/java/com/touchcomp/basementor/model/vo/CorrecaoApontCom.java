/*
 * Persists one group of corrections tied to a single production notice (ComunicadoProducao) inside
 * a CorrecaoApontamentos record. It sits in the middle of a tree: the CorrecaoApontamentos parent
 * lists these rows in its correcoesApontCom collection, and each row lists
 * CorrecaoApontItemComProd children, with cascade and orphan removal at both levels, so saving or
 * deleting the root carries the whole tree. The foreign keys live on the child side, so code that
 * adds a child must also set the child's back-reference, or the link column stays null.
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
@Table(name = "CORRECAO_APONT_COM")
public class CorrecaoApontCom implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes the provider fetch one sequence value per insert instead of
     * reserving a block of ids in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CORRECAO_APONT_COM")
    @SequenceGenerator(name = "GEN_CORRECAO_APONT_COM", sequenceName = "GEN_CORRECAO_APONT_COM", allocationSize = 1)
    @Column(name = "ID_CORRECAO_APONT_COM")
    private Long identificador;

    /**
     * Lazy link to the notice; reading its fields needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMUNICADO_PRODUCAO")
    private ComunicadoProducao comunicadoProducao;

    /**
     * Inverse side of CorrecaoApontItemComProd.correcaoApontCom: only that field writes
     * ID_CORRECAO_APONT_COM, so adding to this list alone does not link the row. Removing an
     * element deletes its row because of orphanRemoval.
     */
    @OneToMany(mappedBy = "correcaoApontCom", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CorrecaoApontItemComProd> itensGradesComunicado = new ArrayList<>();

    /**
     * Owning side of the link to the header; the header's correcoesApontCom list is mapped by this
     * field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CORRECAO_APONTAMENTOS")
    private CorrecaoApontamentos correcaoApontamentos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ComunicadoProducao getComunicadoProducao() {
        return comunicadoProducao;
    }

    public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
    }

    public List<CorrecaoApontItemComProd> getItensGradesComunicado() {
        return itensGradesComunicado;
    }

    public void setItensGradesComunicado(List<CorrecaoApontItemComProd> itensGradesComunicado) {
        this.itensGradesComunicado = itensGradesComunicado;
    }

    public CorrecaoApontamentos getCorrecaoApontamentos() {
        return correcaoApontamentos;
    }

    public void setCorrecaoApontamentos(CorrecaoApontamentos correcaoApontamentos) {
        this.correcaoApontamentos = correcaoApontamentos;
    }

    /**
     * Equal only when both objects carry the same non-null id. An unsaved instance with a null id
     * equals nothing but itself, so two new rows never merge in a set.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CorrecaoApontCom) || identificador == null) {
            return false;
        }
        return identificador.equals(((CorrecaoApontCom) obj).getIdentificador());
    }

    /**
     * Gives 0 while the id is null and the id's hash after the save, so an unsaved instance placed
     * in a hash-based set is not found there once the sequence assigns its id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the id as text, or the string "null" for an unsaved row.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
