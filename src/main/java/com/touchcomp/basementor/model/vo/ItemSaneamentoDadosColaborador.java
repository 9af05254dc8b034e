/*
 * Maps one row of ITEM_SANEAMENTO_DADOS_COLAB as a JPA entity holding an Integer flag and optional
 * lazy links to a Recisao and a TerminoTrabalhadorSemVinculo. The persistence provider fills the
 * key from its sequence on insert. Equality, hashing and the text form all derive from that key
 * alone, so before the insert an instance equals only itself.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "ITEM_SANEAMENTO_DADOS_COLAB")
public class ItemSaneamentoDadosColaborador implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert take exactly one value from
     * GEN_ITEM_SANEAMENTO_DADOS_COLAB, so keys come straight from the sequence with no block
     * cached in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_SANEAMENTO_DADOS_COLAB")
    @SequenceGenerator(name = "GEN_ITEM_SANEAMENTO_DADOS_COLAB", sequenceName = "GEN_ITEM_SANEAMENTO_DADOS_COLAB", allocationSize = 1)
    @Column(name = "ID_ITEM_SANEAMENTO_DADOS_COLAB")
    private Long identificador;

    private Integer liberado;

    /**
     * Lazy: the Recisao row is read only when the returned object is first used, which needs an
     * open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RECISAO")
    private Recisao recisao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TERMINO")
    private TerminoTrabalhadorSemVinculo termino;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getLiberado() {
        return liberado;
    }

    public void setLiberado(Integer liberado) {
        this.liberado = liberado;
    }

    public Recisao getRecisao() {
        return recisao;
    }

    public void setRecisao(Recisao recisao) {
        this.recisao = recisao;
    }

    public TerminoTrabalhadorSemVinculo getTermino() {
        return termino;
    }

    public void setTermino(TerminoTrabalhadorSemVinculo termino) {
        this.termino = termino;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key returns false before the cast, so two unsaved instances never compare equal
        // even with identical fields. The other side's key is read through its getter, so a lazy
        // proxy can supply it.
        if (!(obj instanceof ItemSaneamentoDadosColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemSaneamentoDadosColaborador) obj).getIdentificador());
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
