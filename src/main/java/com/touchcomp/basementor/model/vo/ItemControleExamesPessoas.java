/*
 * Maps table ITEM_CONTR_EXAMES_PESSOAS, which links a Pessoa to an ExamePeriodo stored in column
 * ID_ROTINA_PERIODICA. Both links are lazy many-to-one keys. A dedicated sequence assigns the id,
 * and equals, hashCode and toString use only that id.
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
@Table(name = "ITEM_CONTR_EXAMES_PESSOAS")
public class ItemControleExamesPessoas implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert take one value from GEN_ITEM_CONTR_EXAMES_PESSOAS with
     * nothing cached. The field is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CONTR_EXAMES_PESSOAS")
    @SequenceGenerator(name = "GEN_ITEM_CONTR_EXAMES_PESSOAS", sequenceName = "GEN_ITEM_CONTR_EXAMES_PESSOAS", allocationSize = 1)
    @Column(name = "ID_ITEM_CONTR_EXAMES_PESSOAS")
    private Long identificador;

    /**
     * LAZY allows the Pessoa to stay unloaded until its getter is called while a persistence
     * context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ROTINA_PERIODICA")
    private ExamePeriodo rotinaPeriodica;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public ExamePeriodo getRotinaPeriodica() {
        return rotinaPeriodica;
    }

    public void setRotinaPeriodica(ExamePeriodo rotinaPeriodica) {
        this.rotinaPeriodica = rotinaPeriodica;
    }

    @Override
    public boolean equals(Object obj) {
        // An unsaved instance equals only itself. Two saved instances are equal exactly when their
        // ids match, for example 14 and 14.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemControleExamesPessoas) || identificador == null) {
            return false;
        }
        // Uses the getter on the other instance so that a lazy proxy subclass returns its id.
        return identificador.equals(((ItemControleExamesPessoas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id and the Long's hash otherwise, so the hash changes once persisting
        // sets the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
