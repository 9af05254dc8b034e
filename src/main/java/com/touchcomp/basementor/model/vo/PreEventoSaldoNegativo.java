/*
 * A JPA entity that links one MovimentoFolha and one Evento, and carries two text fields named
 * itemOrigem and itemDestino. Both links are lazy many-to-one references stored as foreign keys in
 * this table. The key comes from its own sequence, and there is no version column. Equality and
 * hashing depend only on the key.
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
@Table(name = "PRE_EVENTO_SALDO_NEGATIVO")
public class PreEventoSaldoNegativo implements InterfaceVO, Serializable {

    /**
     * Each insert draws one fresh value from GEN_PRE_EVENTO_SALDO_NEGATIVO, because allocationSize
     * is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRE_EVENTO_SALDO_NEGATIVO")
    @SequenceGenerator(name = "GEN_PRE_EVENTO_SALDO_NEGATIVO", sequenceName = "GEN_PRE_EVENTO_SALDO_NEGATIVO", allocationSize = 1)
    @Column(name = "ID_PRE_EVENTO_SALDO_NEGATIVO")
    private Long identificador;

    /**
     * The foreign key ID_MOVIMENTO_FOLHA is held here, and the movement is fetched only on first
     * access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_FOLHA")
    private MovimentoFolha movimentoFolha;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO")
    private Evento evento;

    /**
     * The origin and destination items are plain text of at most 100 characters, not entity links,
     * so this class does not check them against any other table.
     */
    @Column(length = 100)
    private String itemDestino;

    @Column(length = 100)
    private String itemOrigem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public MovimentoFolha getMovimentoFolha() {
        return movimentoFolha;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    public Evento getEvento() {
        return evento;
    }

    public void setEvento(Evento evento) {
        this.evento = evento;
    }

    public String getItemDestino() {
        return itemDestino;
    }

    public void setItemDestino(String itemDestino) {
        this.itemDestino = itemDestino;
    }

    public String getItemOrigem() {
        return itemOrigem;
    }

    public void setItemOrigem(String itemOrigem) {
        this.itemOrigem = itemOrigem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the comparison false unless both references are the same object.
        if (!(obj instanceof PreEventoSaldoNegativo) || identificador == null) {
            return false;
        }
        return identificador.equals(((PreEventoSaldoNegativo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash changes from 0 to the id's hash when the row is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
