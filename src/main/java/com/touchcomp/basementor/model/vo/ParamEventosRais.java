/*
 * Persists a PARAM_EVENTOS_RAIS header for one Empresa and owns twelve child collections of event
 * parameters, each stored in its own table. All twelve lists are mapped by the children's
 * paramEventosRais reference with cascade ALL and orphanRemoval. Saving, updating or deleting the
 * header therefore carries through to every child list. A version timestamp guards concurrent
 * writes, and equals, hashCode and toString depend only on the sequence-generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "PARAM_EVENTOS_RAIS")
public class ParamEventosRais implements InterfaceVO, Serializable {

    /**
     * With allocationSize = 1, each insert takes one value from GEN_PARAM_EVENTOS_RAIS; the field
     * is null on new objects.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_EVENTOS_RAIS")
    @SequenceGenerator(name = "GEN_PARAM_EVENTOS_RAIS", sequenceName = "GEN_PARAM_EVENTOS_RAIS", allocationSize = 1)
    @Column(name = "ID_PARAM_EVENTOS_RAIS")
    private Long identificador;

    /**
     * Acts as an optimistic lock: the provider updates this timestamp on each write and rejects a
     * write whose value no longer matches the stored row. A stale copy therefore cannot overwrite
     * newer changes.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Maps to a column named after the field, and in this class only the setter assigns it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * A lazy many-to-one through ID_EMPRESA, read on first access within an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The child owns the foreign key (mappedBy). A child added to this list is linked in the
     * database only if its paramEventosRais also points to this object.
     */
    @OneToMany(mappedBy = "paramEventosRais", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamEventosRaisAvisoPrevioInd> eventosAvisoPrevioInd = new ArrayList<>();

    @OneToMany(mappedBy = "paramEventosRais", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamEventosRaisComplementoDec> eventosComplementoDec = new ArrayList<>();

    @OneToMany(mappedBy = "paramEventosRais", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamEventosRaisContAssistencial> eventosContAssistencial = new ArrayList<>();

    @OneToMany(mappedBy = "paramEventosRais", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamEventosRaisContAssociativa> eventosContAssociativa = new ArrayList<>();

    @OneToMany(mappedBy = "paramEventosRais", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamEventosRaisContConfederativa> eventosContConfederativa = new ArrayList<>();

    @OneToMany(mappedBy = "paramEventosRais", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamEventosRaisContSindical> eventosContSindical = new ArrayList<>();

    /**
     * With orphanRemoval, removing a child from this or any sibling list deletes its row on the
     * next flush, and clearing a list deletes all of its children.
     */
    @OneToMany(mappedBy = "paramEventosRais", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamEventosRaisDissidioColetivo> eventosDissidioColetivo = new ArrayList<>();

    @OneToMany(mappedBy = "paramEventosRais", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamEventosRaisFeriasInd> eventosFeriasInd = new ArrayList<>();

    @OneToMany(mappedBy = "paramEventosRais", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamEventosRaisGratificacoes> eventosGratificacoes = new ArrayList<>();

    @OneToMany(mappedBy = "paramEventosRais", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamEventosRaisHoraExtra> eventosHoraExtras = new ArrayList<>();

    @OneToMany(mappedBy = "paramEventosRais", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamEventosRaisMultaRescisao> eventosMultaRescicao = new ArrayList<>();

    /**
     * Starts as an empty ArrayList, as do the other eleven lists, so the getters return an empty
     * list rather than null on a new object.
     */
    @OneToMany(mappedBy = "paramEventosRais", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamEventosRaisRemuneracaoMensal> eventosRemuneracaoMensal = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * The provider manages this value for the optimistic lock, so setting it by hand changes what
     * the next update is checked against.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it are the ones the
     * persistence layer tracks and cascades.
     */
    public List<ParamEventosRaisAvisoPrevioInd> getEventosAvisoPrevioInd() {
        return eventosAvisoPrevioInd;
    }

    /**
     * Replaces the list reference outright, and the new list's elements become the cascaded
     * children. A null argument leaves the getter returning null.
     */
    public void setEventosAvisoPrevioInd(List<ParamEventosRaisAvisoPrevioInd> eventosAvisoPrevioInd) {
        this.eventosAvisoPrevioInd = eventosAvisoPrevioInd;
    }

    public List<ParamEventosRaisComplementoDec> getEventosComplementoDec() {
        return eventosComplementoDec;
    }

    public void setEventosComplementoDec(List<ParamEventosRaisComplementoDec> eventosComplementoDec) {
        this.eventosComplementoDec = eventosComplementoDec;
    }

    public List<ParamEventosRaisContAssistencial> getEventosContAssistencial() {
        return eventosContAssistencial;
    }

    public void setEventosContAssistencial(List<ParamEventosRaisContAssistencial> eventosContAssistencial) {
        this.eventosContAssistencial = eventosContAssistencial;
    }

    public List<ParamEventosRaisContAssociativa> getEventosContAssociativa() {
        return eventosContAssociativa;
    }

    public void setEventosContAssociativa(List<ParamEventosRaisContAssociativa> eventosContAssociativa) {
        this.eventosContAssociativa = eventosContAssociativa;
    }

    public List<ParamEventosRaisContConfederativa> getEventosContConfederativa() {
        return eventosContConfederativa;
    }

    public void setEventosContConfederativa(List<ParamEventosRaisContConfederativa> eventosContConfederativa) {
        this.eventosContConfederativa = eventosContConfederativa;
    }

    public List<ParamEventosRaisContSindical> getEventosContSindical() {
        return eventosContSindical;
    }

    public void setEventosContSindical(List<ParamEventosRaisContSindical> eventosContSindical) {
        this.eventosContSindical = eventosContSindical;
    }

    public List<ParamEventosRaisDissidioColetivo> getEventosDissidioColetivo() {
        return eventosDissidioColetivo;
    }

    public void setEventosDissidioColetivo(List<ParamEventosRaisDissidioColetivo> eventosDissidioColetivo) {
        this.eventosDissidioColetivo = eventosDissidioColetivo;
    }

    public List<ParamEventosRaisFeriasInd> getEventosFeriasInd() {
        return eventosFeriasInd;
    }

    public void setEventosFeriasInd(List<ParamEventosRaisFeriasInd> eventosFeriasInd) {
        this.eventosFeriasInd = eventosFeriasInd;
    }

    public List<ParamEventosRaisGratificacoes> getEventosGratificacoes() {
        return eventosGratificacoes;
    }

    public void setEventosGratificacoes(List<ParamEventosRaisGratificacoes> eventosGratificacoes) {
        this.eventosGratificacoes = eventosGratificacoes;
    }

    public List<ParamEventosRaisHoraExtra> getEventosHoraExtras() {
        return eventosHoraExtras;
    }

    public void setEventosHoraExtras(List<ParamEventosRaisHoraExtra> eventosHoraExtras) {
        this.eventosHoraExtras = eventosHoraExtras;
    }

    public List<ParamEventosRaisMultaRescisao> getEventosMultaRescicao() {
        return eventosMultaRescicao;
    }

    public void setEventosMultaRescicao(List<ParamEventosRaisMultaRescisao> eventosMultaRescicao) {
        this.eventosMultaRescicao = eventosMultaRescicao;
    }

    public List<ParamEventosRaisRemuneracaoMensal> getEventosRemuneracaoMensal() {
        return eventosRemuneracaoMensal;
    }

    /**
     * Like the other setters, this one sets no back-reference on the elements, so the caller must
     * assign each element's paramEventosRais.
     */
    public void setEventosRemuneracaoMensal(List<ParamEventosRaisRemuneracaoMensal> eventosRemuneracaoMensal) {
        this.eventosRemuneracaoMensal = eventosRemuneracaoMensal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier returns false, so two unsaved headers are equal only when they are the
        // same reference. The child lists are never compared.
        if (!(obj instanceof ParamEventosRais) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamEventosRais) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved. Once the identifier is assigned the hash follows it, matching
        // equals for saved rows.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" before the insert and the number afterwards, for example "15".
        return String.valueOf(identificador);
    }
}
