/*
 * JPA entity for table ITEM_LEITURA_ARQUIVO_PONTO holding time-clock data tied to a
 * PontoColaborador. It stores up to four entry and four exit timestamps, the marking and summary
 * dates, hour totals and a balance, plus links to a HorarioTrabalho, an InfoHorarioTrabalho and a
 * TipoOcorrenciaPonto. Every value is set from outside: no total or balance is computed here, and
 * nothing checks that an exit follows an entry. The identifier comes from sequence
 * GEN_ITEM_LEITURA_ARQUIVO_PONTO on insert and is the only input to equals, hashCode and toString.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ITEM_LEITURA_ARQUIVO_PONTO")
public class ItemLeituraArquivoPonto implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_LEITURA_ARQUIVO_PONTO")
    @SequenceGenerator(name = "GEN_ITEM_LEITURA_ARQUIVO_PONTO", sequenceName = "GEN_ITEM_LEITURA_ARQUIVO_PONTO", allocationSize = 1)
    @Column(name = "ID_ITEM_LEITURA_ARQUIVO_PONTO")
    private Long identificador;

    /**
     * Nullable Short with no default or range check here.
     */
    private Short abonarDia;

    /**
     * TemporalType.DATE stores only the calendar day, so a Date carrying 14:30 is read back with
     * its time part at midnight of that day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataMarcacao;

    /**
     * Also date-only, so it is held independently of dataMarcacao and nothing here keeps the two
     * in step.
     */
    @Temporal(TemporalType.DATE)
    private Date dataResumo;

    /**
     * TemporalType.TIMESTAMP keeps both date and time, so each entry and exit holds a full moment,
     * not just a clock time. Unused slots stay null.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date entrada1;

    @Temporal(TemporalType.TIMESTAMP)
    private Date entrada2;

    @Temporal(TemporalType.TIMESTAMP)
    private Date entrada3;

    @Temporal(TemporalType.TIMESTAMP)
    private Date entrada4;

    /**
     * Lazy link, and like infoHorario, pontoColaborador and tipoOcorrenciaPonto below, it is
     * loaded only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HORARIO")
    private HorarioTrabalho horario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INFO_HORARIO")
    private InfoHorarioTrabalho infoHorario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PONTO_COLABORADOR")
    private PontoColaborador pontoColaborador;

    @Temporal(TemporalType.TIMESTAMP)
    private Date saida1;

    @Temporal(TemporalType.TIMESTAMP)
    private Date saida2;

    @Temporal(TemporalType.TIMESTAMP)
    private Date saida3;

    @Temporal(TemporalType.TIMESTAMP)
    private Date saida4;

    /**
     * Stored as given; this class does not derive it from the totals below or from the entry and
     * exit times.
     */
    private Double saldoHoras;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OCORRENCIA_PONTO")
    private TipoOcorrenciaPonto tipoOcorrenciaPonto;

    /**
     * Hour totals are kept as nullable Doubles, so an unset total is null, not 0.0, and must be
     * checked before unboxing.
     */
    private Double totalHorasATrabalhar;

    private Double totalHorasNoturnas;

    private Double totalHorasTrabalhadas;

    /**
     * Plain text column of up to 100 characters. The lower-case leading v gives accessors named
     * getVOClass and setVOClass, while the mapping itself uses the field.
     */
    @Column(length = 100)
    private String vOClass;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAbonarDia() {
        return abonarDia;
    }

    public void setAbonarDia(Short abonarDia) {
        this.abonarDia = abonarDia;
    }

    public Date getDataMarcacao() {
        return dataMarcacao;
    }

    public void setDataMarcacao(Date dataMarcacao) {
        this.dataMarcacao = dataMarcacao;
    }

    public Date getDataResumo() {
        return dataResumo;
    }

    public void setDataResumo(Date dataResumo) {
        this.dataResumo = dataResumo;
    }

    /**
     * Returns the stored Date itself, so changing the returned object changes this entity's value.
     * The same holds for every Date getter here.
     */
    public Date getEntrada1() {
        return entrada1;
    }

    public void setEntrada1(Date entrada1) {
        this.entrada1 = entrada1;
    }

    public Date getEntrada2() {
        return entrada2;
    }

    public void setEntrada2(Date entrada2) {
        this.entrada2 = entrada2;
    }

    public Date getEntrada3() {
        return entrada3;
    }

    public void setEntrada3(Date entrada3) {
        this.entrada3 = entrada3;
    }

    public Date getEntrada4() {
        return entrada4;
    }

    public void setEntrada4(Date entrada4) {
        this.entrada4 = entrada4;
    }

    public HorarioTrabalho getHorario() {
        return horario;
    }

    public void setHorario(HorarioTrabalho horario) {
        this.horario = horario;
    }

    public InfoHorarioTrabalho getInfoHorario() {
        return infoHorario;
    }

    public void setInfoHorario(InfoHorarioTrabalho infoHorario) {
        this.infoHorario = infoHorario;
    }

    public PontoColaborador getPontoColaborador() {
        return pontoColaborador;
    }

    public void setPontoColaborador(PontoColaborador pontoColaborador) {
        this.pontoColaborador = pontoColaborador;
    }

    public Date getSaida1() {
        return saida1;
    }

    public void setSaida1(Date saida1) {
        this.saida1 = saida1;
    }

    public Date getSaida2() {
        return saida2;
    }

    public void setSaida2(Date saida2) {
        this.saida2 = saida2;
    }

    public Date getSaida3() {
        return saida3;
    }

    public void setSaida3(Date saida3) {
        this.saida3 = saida3;
    }

    public Date getSaida4() {
        return saida4;
    }

    public void setSaida4(Date saida4) {
        this.saida4 = saida4;
    }

    public Double getSaldoHoras() {
        return saldoHoras;
    }

    public void setSaldoHoras(Double saldoHoras) {
        this.saldoHoras = saldoHoras;
    }

    public TipoOcorrenciaPonto getTipoOcorrenciaPonto() {
        return tipoOcorrenciaPonto;
    }

    public void setTipoOcorrenciaPonto(TipoOcorrenciaPonto tipoOcorrenciaPonto) {
        this.tipoOcorrenciaPonto = tipoOcorrenciaPonto;
    }

    public Double getTotalHorasATrabalhar() {
        return totalHorasATrabalhar;
    }

    public void setTotalHorasATrabalhar(Double totalHorasATrabalhar) {
        this.totalHorasATrabalhar = totalHorasATrabalhar;
    }

    public Double getTotalHorasNoturnas() {
        return totalHorasNoturnas;
    }

    public void setTotalHorasNoturnas(Double totalHorasNoturnas) {
        this.totalHorasNoturnas = totalHorasNoturnas;
    }

    public Double getTotalHorasTrabalhadas() {
        return totalHorasTrabalhadas;
    }

    public void setTotalHorasTrabalhadas(Double totalHorasTrabalhadas) {
        this.totalHorasTrabalhadas = totalHorasTrabalhadas;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // For example, two rows read separately with identificador 9 are equal, while a new,
        // unsaved reading equals only itself.
        if (!(obj instanceof ItemLeituraArquivoPonto) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemLeituraArquivoPonto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved, and stays consistent with equals once the identifier is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
