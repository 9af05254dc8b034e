/*
 * Maps the DE_PARA_NATUREZA_OP_PC table as a JPA entity whose rows tie a NaturezaOperacaPC and a
 * grupoConta text to a PlanoContaSped. Both references load lazily and the key comes from a
 * database sequence. Equality, hashing and toString all rest on identificador alone.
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
import javax.persistence.UniqueConstraint;

/**
 * The unique constraint allows each pair of ID_NATUREZA_OPERACAO_PC and grupoConta only once, so
 * the database rejects a second row that repeats a pair already stored.
 */
@Entity
@Table(name = "DE_PARA_NATUREZA_OP_PC", uniqueConstraints = @UniqueConstraint(name = "UNQ1_DEPARA_NATUREZA_OPERACAO_P", columnNames = {"ID_NATUREZA_OPERACAO_PC", "grupoConta"}))
public class DeParaNaturezaOpPC implements InterfaceVO, Serializable {

    // With allocationSize 1 the provider takes one sequence value per insert, so identificador
    // stays null until the entity is persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DE_PARA_NATUREZA_OP_PC")
    @SequenceGenerator(name = "GEN_DE_PARA_NATUREZA_OP_PC", sequenceName = "GEN_DE_PARA_NATUREZA_OP_PC", allocationSize = 1)
    @Column(name = "ID_DE_PARA_NATUREZA_OP_PC")
    private Long identificador;

    @Column(length = 100)
    private String grupoConta;

    // Lazy fetch reads the PlanoContaSped only on first access, which needs an open persistence
    // context at that moment.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_SPED")
    private PlanoContaSped planoContaSped;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO_PC")
    private NaturezaOperacaPC naturezaOperacaoPC;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getGrupoConta() {
        return grupoConta;
    }

    public void setGrupoConta(String grupoConta) {
        this.grupoConta = grupoConta;
    }

    public PlanoContaSped getPlanoContaSped() {
        return planoContaSped;
    }

    public void setPlanoContaSped(PlanoContaSped planoContaSped) {
        this.planoContaSped = planoContaSped;
    }

    public NaturezaOperacaPC getNaturezaOperacaoPC() {
        return naturezaOperacaoPC;
    }

    public void setNaturezaOperacaoPC(NaturezaOperacaPC naturezaOperacaoPC) {
        this.naturezaOperacaoPC = naturezaOperacaoPC;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance with a null identificador equals only itself, through the identity
        // check above. Otherwise two instances match when their ids match, and the other side's id
        // is read through its getter.
        if (!(obj instanceof DeParaNaturezaOpPC) || identificador == null) {
            return false;
        }
        return identificador.equals(((DeParaNaturezaOpPC) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null and the id's own hash afterwards, so a new
        // instance's hash changes once it is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
