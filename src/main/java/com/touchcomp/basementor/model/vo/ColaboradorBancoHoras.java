/*
 * Maps COLABORADOR_BANCO_HORAS, a row that holds hour totals for one Colaborador under one
 * ControleBancoHorasFolha, both referenced lazily. Each total exists twice, in a plain field and
 * in a field ending in Decimal. The class only stores these values: no method computes a balance
 * or keeps a pair in step. Identity and hashing rest on the sequence key alone.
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
@Table(name = "COLABORADOR_BANCO_HORAS")
public class ColaboradorBancoHoras implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COLABORADOR_BANCO_HORAS")
    @SequenceGenerator(name = "GEN_COLABORADOR_BANCO_HORAS", sequenceName = "GEN_COLABORADOR_BANCO_HORAS", allocationSize = 1)
    @Column(name = "ID_COLABORADOR_BANCO_HORAS")
    private Long identificador;

    /**
     * LAZY: the Colaborador is read only when accessed, which may need an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * The hour fields are Double wrappers and stay null until set. Unboxing a null one in
     * arithmetic throws NullPointerException, so `saldoAnterior + horasPositivas` fails when
     * either is unset.
     */
    private Double horasNegativas;

    private Double horasPagas;

    private Double horasPositivas;

    private Double saldoAnterior;

    /**
     * Not derived here from saldoAnterior, horasPositivas, horasNegativas or horasPagas. It holds
     * whatever was last passed to setSaldoBanco.
     */
    private Double saldoBanco;

    /**
     * The foreign key ID_CONTROLE_BD_HORAS lives in this table, and the ControleBancoHorasFolha is
     * read only when accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTROLE_BD_HORAS")
    private ControleBancoHorasFolha controleBdHoras;

    /**
     * The Decimal fields are separate columns from their plain counterparts. This class never
     * converts one form into the other, so each pair is only as consistent as the code that fills
     * both.
     */
    private Double horasNegativasDecimal;

    private Double horasPagasDecimal;

    private Double horasPositivasDecimal;

    private Double saldoAnteriorDecimal;

    /**
     * Like saldoBanco, nothing here computes this value from the other Decimal fields.
     */
    private Double saldoBancoDecimal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Double getHorasNegativas() {
        return horasNegativas;
    }

    public void setHorasNegativas(Double horasNegativas) {
        this.horasNegativas = horasNegativas;
    }

    public Double getHorasPagas() {
        return horasPagas;
    }

    public void setHorasPagas(Double horasPagas) {
        this.horasPagas = horasPagas;
    }

    public Double getHorasPositivas() {
        return horasPositivas;
    }

    public void setHorasPositivas(Double horasPositivas) {
        this.horasPositivas = horasPositivas;
    }

    public Double getSaldoAnterior() {
        return saldoAnterior;
    }

    public void setSaldoAnterior(Double saldoAnterior) {
        this.saldoAnterior = saldoAnterior;
    }

    public Double getSaldoBanco() {
        return saldoBanco;
    }

    public void setSaldoBanco(Double saldoBanco) {
        this.saldoBanco = saldoBanco;
    }

    public ControleBancoHorasFolha getControleBdHoras() {
        return controleBdHoras;
    }

    public void setControleBdHoras(ControleBancoHorasFolha controleBdHoras) {
        this.controleBdHoras = controleBdHoras;
    }

    public Double getHorasNegativasDecimal() {
        return horasNegativasDecimal;
    }

    public void setHorasNegativasDecimal(Double horasNegativasDecimal) {
        this.horasNegativasDecimal = horasNegativasDecimal;
    }

    public Double getHorasPagasDecimal() {
        return horasPagasDecimal;
    }

    public void setHorasPagasDecimal(Double horasPagasDecimal) {
        this.horasPagasDecimal = horasPagasDecimal;
    }

    public Double getHorasPositivasDecimal() {
        return horasPositivasDecimal;
    }

    public void setHorasPositivasDecimal(Double horasPositivasDecimal) {
        this.horasPositivasDecimal = horasPositivasDecimal;
    }

    public Double getSaldoAnteriorDecimal() {
        return saldoAnteriorDecimal;
    }

    public void setSaldoAnteriorDecimal(Double saldoAnteriorDecimal) {
        this.saldoAnteriorDecimal = saldoAnteriorDecimal;
    }

    public Double getSaldoBancoDecimal() {
        return saldoBancoDecimal;
    }

    public void setSaldoBancoDecimal(Double saldoBancoDecimal) {
        this.saldoBancoDecimal = saldoBancoDecimal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id on this side gives false unless obj is this same reference. Otherwise only the
        // ids decide, whatever the hour values.
        if (!(obj instanceof ColaboradorBancoHoras) || identificador == null) {
            return false;
        }
        return identificador.equals(((ColaboradorBancoHoras) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the id, which is "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
