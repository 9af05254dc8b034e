/*
 * Maps one employee line of a cost-centre transfer. It links to a ColaboradorCentroCusto, the
 * parent TransferenciaColaboradorCentroCusto and a Funcao, and also holds copied name and
 * registration text. A second constructor fills the copied fields from a Colaborador, and the name
 * doubles as the display text. Identity rests on the sequence id.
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
@Table(name = "ITEM_TRAN_COLAB_CENTR_CUSTO")
public class ItemTransferenciaColaboradorCentroCusto implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from the sequence with the shortened name
     * GEN_ITEM_TRAN_COLAB_CENTR_CUSTO.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_TRAN_COLAB_CENTR_CUSTO")
    @SequenceGenerator(name = "GEN_ITEM_TRAN_COLAB_CENTR_CUSTO", sequenceName = "GEN_ITEM_TRAN_COLAB_CENTR_CUSTO", allocationSize = 1)
    @Column(name = "ID_ITEM_TRAN_COLAB_CENTR_CUSTO")
    private Long identificador;

    /**
     * The two lazy links here, to ColaboradorCentroCusto and to the parent transfer, are left
     * unset by the Colaborador constructor.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR_CENTRO_CUSTO")
    private ColaboradorCentroCusto colaboradorCentroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANS_COLAB_CENTRO_CUSTO")
    private TransferenciaColaboradorCentroCusto transferenciaColaboradorCentroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUNCAO")
    private Funcao funcao;

    /**
     * nome and numeroRegistro are text copies, capped in the schema at 250 and 100 characters.
     */
    @Column(length = 250)
    private String nome;

    @Column(length = 100)
    private String numeroRegistro;

    /**
     * Needed because declaring the Colaborador constructor removes the implicit one, and JPA needs
     * a no-argument constructor to build instances when it loads rows.
     */
    public ItemTransferenciaColaboradorCentroCusto() {
    }

    /** A row for the employee, showing its registration, name and role. */
    public ItemTransferenciaColaboradorCentroCusto(Colaborador colaborador) {
        // A null colaborador throws NullPointerException here, before any field is set.
        this.numeroRegistro = colaborador.getNumeroRegistro();
        // Copies the person's name only when a person exists, and otherwise leaves nome null. The
        // String is a snapshot, so a later rename of the person does not reach this row.
        this.nome = colaborador.getPessoa() != null ? colaborador.getPessoa().getNome() : null;
        // Copies the Funcao reference rather than a snapshot, so this field points at the same
        // entity.
        this.funcao = colaborador.getFuncao();
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ColaboradorCentroCusto getColaboradorCentroCusto() {
        return colaboradorCentroCusto;
    }

    public void setColaboradorCentroCusto(ColaboradorCentroCusto colaboradorCentroCusto) {
        this.colaboradorCentroCusto = colaboradorCentroCusto;
    }

    public TransferenciaColaboradorCentroCusto getTransferenciaColaboradorCentroCusto() {
        return transferenciaColaboradorCentroCusto;
    }

    public void setTransferenciaColaboradorCentroCusto(TransferenciaColaboradorCentroCusto transferenciaColaboradorCentroCusto) {
        this.transferenciaColaboradorCentroCusto = transferenciaColaboradorCentroCusto;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNumeroRegistro() {
        return numeroRegistro;
    }

    public void setNumeroRegistro(String numeroRegistro) {
        this.numeroRegistro = numeroRegistro;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved items equal only themselves.
        if (!(obj instanceof ItemTransferenciaColaboradorCentroCusto) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemTransferenciaColaboradorCentroCusto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The display text is the copied name, which is null when none was copied or set.
        return nome;
    }
}
