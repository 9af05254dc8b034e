/*
 * Persists one line of ITEM_MOVIMENTO_FOLHA belonging to a MovimentoFolha. The line holds an
 * EventoColaborador with its numeric reference and value, a text record of the calculation, three
 * Short flags, and optional links to an ItemMovimentoRescisao and a PreEventoColaborador. All four
 * links are lazy and none cascades, so each referenced row must be persisted separately before the
 * flush. Nothing here computes valor from referencia or builds demonstracaoCalculo. Identity is by
 * the sequence-generated identificador.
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
@Table(name = "ITEM_MOVIMENTO_FOLHA")
public class ItemMovimentoFolha implements InterfaceVO, Serializable {

    /**
     * One value from GEN_ITEM_MOVIMENTO_FOLHA per insert, since allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_MOVIMENTO_FOLHA")
    @SequenceGenerator(name = "GEN_ITEM_MOVIMENTO_FOLHA", sequenceName = "GEN_ITEM_MOVIMENTO_FOLHA", allocationSize = 1)
    @Column(name = "ID_ITEM_MOVIMENTO_FOLHA")
    private Long identificador;

    /**
     * A lazy link written to ID_EVENTO_COLABORADOR. Unlike the same field in ItemMovimentoFerias,
     * saving this item does not save the event.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_COLABORADOR")
    private EventoColaborador eventoColaborador;

    /**
     * Text of up to 100 characters and not an entity link, even though it sits among the
     * references.
     */
    @Column(length = 100)
    private String itemFeriasFolha;

    /**
     * An optional link to an ItemMovimentoRescisao. Its column is ID_ITEM_MOV_RESCISAO, so queries
     * must use the field name itemMovRescisao.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_MOV_RESCISAO")
    private ItemMovimentoRescisao itemMovRescisao;

    /**
     * An optional PreEventoColaborador link written to ID_PRE_EVENTO_GER, and loaded only when its
     * getter is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRE_EVENTO_GER")
    private PreEventoColaborador preEventoGer;

    /**
     * A Double here, whereas ItemMovimentoFolhaDec keeps referencia as text, so copying between
     * the two needs a conversion.
     */
    private Double referencia;

    private Double valor;

    /**
     * The column length is 1000, so any text stored here must fit that size in the schema.
     */
    @Column(length = 1000)
    private String demonstracaoCalculo;

    /**
     * Short flags, here and in the two fields below, with no values defined or checked in this
     * class.
     */
    private Short geraFeriDecRec;

    private Short informarReferencia;

    private Short informarValor;

    /**
     * This is the owning side toward MovimentoFolha: ID_MOVIMENTO_FOLHA on this table is written
     * from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_FOLHA")
    private MovimentoFolha movimentoFolha;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EventoColaborador getEventoColaborador() {
        return eventoColaborador;
    }

    public void setEventoColaborador(EventoColaborador eventoColaborador) {
        this.eventoColaborador = eventoColaborador;
    }

    public String getItemFeriasFolha() {
        return itemFeriasFolha;
    }

    public void setItemFeriasFolha(String itemFeriasFolha) {
        this.itemFeriasFolha = itemFeriasFolha;
    }

    public ItemMovimentoRescisao getItemMovRescisao() {
        return itemMovRescisao;
    }

    public void setItemMovRescisao(ItemMovimentoRescisao itemMovRescisao) {
        this.itemMovRescisao = itemMovRescisao;
    }

    public PreEventoColaborador getPreEventoGer() {
        return preEventoGer;
    }

    public void setPreEventoGer(PreEventoColaborador preEventoGer) {
        this.preEventoGer = preEventoGer;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public String getDemonstracaoCalculo() {
        return demonstracaoCalculo;
    }

    public void setDemonstracaoCalculo(String demonstracaoCalculo) {
        this.demonstracaoCalculo = demonstracaoCalculo;
    }

    public Short getGeraFeriDecRec() {
        return geraFeriDecRec;
    }

    public void setGeraFeriDecRec(Short geraFeriDecRec) {
        this.geraFeriDecRec = geraFeriDecRec;
    }

    public Short getInformarReferencia() {
        return informarReferencia;
    }

    public void setInformarReferencia(Short informarReferencia) {
        this.informarReferencia = informarReferencia;
    }

    public Short getInformarValor() {
        return informarValor;
    }

    public void setInformarValor(Short informarValor) {
        this.informarValor = informarValor;
    }

    public MovimentoFolha getMovimentoFolha() {
        return movimentoFolha;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved line equals only itself, so two new lines for the same event stay distinct.
        if (!(obj instanceof ItemMovimentoFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemMovimentoFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while identificador is null, and otherwise follows the id only.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" before persisting.
        return String.valueOf(identificador);
    }
}
