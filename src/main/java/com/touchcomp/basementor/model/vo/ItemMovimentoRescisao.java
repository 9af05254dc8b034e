/*
 * Persistent JPA entity for one row of ITEM_MOVIMENTO_RESCISAO, linking a Recisao to an
 * EventoColaborador and holding a reference, a value, a text field and three Short settings. It
 * only holds data: no method computes or checks anything, so any rule about which fields must be
 * filled is up to the callers. Identity is the database key alone, assigned from a sequence on
 * insert, and equals, hashCode and toString all read that key.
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
@Table(name = "ITEM_MOVIMENTO_RESCISAO")
public class ItemMovimentoRescisao implements InterfaceVO, Serializable {

    /**
     * The key comes from the GEN_ITEM_MOVIMENTO_RESCISAO sequence with allocationSize 1, so each
     * insert draws one value from the sequence and no block of ids is reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_MOVIMENTO_RESCISAO")
    @SequenceGenerator(name = "GEN_ITEM_MOVIMENTO_RESCISAO", sequenceName = "GEN_ITEM_MOVIMENTO_RESCISAO", allocationSize = 1)
    @Column(name = "ID_ITEM_MOVIMENTO_RESCISAO")
    private Long identificador;

    private Short compoeMediaRescisao;

    /**
     * Loaded lazily: the EventoColaborador row is read on first access, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_COLABORADOR")
    private EventoColaborador eventoColaborador;

    /**
     * informarValor and permitirAlterarValor are stored as given; this class enforces no rule
     * between them and valor.
     */
    private Short informarValor;

    private Short permitirAlterarValor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RECISAO")
    private Recisao recisao;

    /**
     * referencia and valor are independent nullable Doubles; no method derives one from the other.
     */
    private Double referencia;

    private Double valor;

    /**
     * Declares a 100-character column length for schema generation; the class itself does not trim
     * or check the text.
     */
    @Column(length = 100)
    private String campo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCompoeMediaRescisao() {
        return compoeMediaRescisao;
    }

    public void setCompoeMediaRescisao(Short compoeMediaRescisao) {
        this.compoeMediaRescisao = compoeMediaRescisao;
    }

    public EventoColaborador getEventoColaborador() {
        return eventoColaborador;
    }

    public void setEventoColaborador(EventoColaborador eventoColaborador) {
        this.eventoColaborador = eventoColaborador;
    }

    public Short getInformarValor() {
        return informarValor;
    }

    public void setInformarValor(Short informarValor) {
        this.informarValor = informarValor;
    }

    public Short getPermitirAlterarValor() {
        return permitirAlterarValor;
    }

    public void setPermitirAlterarValor(Short permitirAlterarValor) {
        this.permitirAlterarValor = permitirAlterarValor;
    }

    public Recisao getRecisao() {
        return recisao;
    }

    public void setRecisao(Recisao recisao) {
        this.recisao = recisao;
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

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    @Override
    public boolean equals(Object obj) {
        // Two unsaved instances (null key) are equal only when they are the same object, because
        // this check is their only path to true.
        if (this == obj) {
            return true;
        }
        // instanceof rather than getClass lets a subclass instance, such as a lazy-loading proxy,
        // compare equal; its key is read through getIdentificador so a proxy can supply it.
        if (!(obj instanceof ItemMovimentoRescisao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemMovimentoRescisao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the key is null and the key's hash once it is set, so an instance's hash
        // changes when it is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the key as text, or "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}
