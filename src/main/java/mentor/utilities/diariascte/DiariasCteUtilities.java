package mentor.utilities.diariascte;

import com.touchcomp.basementor.model.vo.ItemModeloDiarias;
import com.touchcomp.basementor.model.vo.ModeloDiariasCte;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.Date;
import java.util.GregorianCalendar;

public class DiariasCteUtilities {

    public Date getDataCorrigida(Date data, ModeloDiariasCte modelo) {
        if ((modelo == null) || (data == null)) {
            return null; //Nenhuma data solicitada, então nenhuma será retornada
        }

        //Se no modelo existirem registros a mudança deve ser feita, caso contrário a data será retornada sem ser alterada
        data = changeDay(data, modelo);

        return data;
    }

    /**
     * Calendar fields are used by number: 7 is DAY_OF_WEEK, 11 HOUR_OF_DAY, 12 MINUTE, 13 SECOND.
     * Each rule matching the weekday and hour overrides the earlier ones, so the last matching
     * item wins.
     */
    private Date changeDay(Date data, ModeloDiariasCte modelo) { //muda o dia e hora caso tenha alteração de dia
        GregorianCalendar toTransform = new GregorianCalendar();
        toTransform.setTime(data);
        //hora atual (informada)
        int horaInt = new Integer(getHourInt(data)).intValue();
        //dia solicitado
        int day = toTransform.get(7);
        //novo dia para alteração 
        int dayRes = toTransform.get(7);
        int hour = toTransform.get(11);
        int minute = toTransform.get(12);
        int second = toTransform.get(13);
        for (Object o : modelo.getItemModeloDiarias()) {
            ItemModeloDiarias i = (ItemModeloDiarias) o;
            // The rule hour "HH:mm:ss" becomes an HHmmss number, e.g. "14:30:00" -> 143000, so it
            // compares with getHourInt; a null or non-numeric hour throws.
            int horaMod = new Integer(i.getHora().replaceAll(":", "")).intValue(); //hora do modelo
            boolean aux = day == i.getDia().intValue();
            boolean auxHora = false;

            // Type 1 matches up to and including the rule hour, type 2 from it onward; any other
            // type never matches.
            if (i.getTipoOPHora().intValue() == 1) { // operador <
                auxHora = horaInt <= horaMod;
            } else if (i.getTipoOPHora().intValue() == 2) { // operador >
                auxHora = horaInt >= horaMod;
            }

            if ((aux) && (auxHora)) {
                dayRes = i.getDiaNovo().intValue(); // Novo dia
            }

            if ((aux) && (auxHora)) {
                if ((i.getMudarHora() != null) && (i.getMudarHora().shortValue() == 1)) {
                    //alterar hora para a hora do modelo
                    hour = new Integer(i.getHoraNova().substring(0, 2)).intValue(); // hora do modelo
                    minute = new Integer(i.getHoraNova().substring(3, 5)).intValue(); // hora do modelo
                    second = new Integer(i.getHoraNova().substring(6)).intValue(); // hora do modelo
                }
            }
        }
        // With no matching rule dayRes is the current weekday, so the date stays the same and only
        // the time may change.
        data = getNextDate(data, dayRes); //pega a data que ser reerencia de acordo com os dias da semana

        GregorianCalendar toRet = new GregorianCalendar();
        toRet.setTime(data);
        toRet.set(11, hour);
        toRet.set(12, minute);
        toRet.set(13, second);

        return toRet.getTime();
    }

    /**
     * Returns the time as zero-padded HHmmss, e.g. 09:05:07 -> "090507".
     */
    private String getHourInt(Date data) { //retorna a hora informada como um inteiro
        // Recupera calendario
        GregorianCalendar toTransform = new GregorianCalendar();
        toTransform.setTime(data);
        GregorianCalendar result = new GregorianCalendar();
        result.setTime(data);
        // Recupera os dados do calendario
        int hour = toTransform.get(11);
        int minute = toTransform.get(12);
        int second = toTransform.get(13);

        String hora = ToolString.completaZeros(String.valueOf(hour), 2, true) + ToolString.completaZeros(String.valueOf(minute), 2, true) + ToolString.completaZeros(String.valueOf(second), 2, true);

        return hora;
    }

    /**
     * Walks forward one day at a time until the weekday matches, so it moves at most six days; the
     * start date counts if it already matches. A dayResult outside 1-7 would never match and the
     * loop would not end.
     */
    private Date getNextDate(Date base, int dayResult) { //pega a data que será referenciada para o dia e hora
        Date dayRet = null;
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(base);
        do {
            if (g.get(7) == dayResult) {
                dayRet = g.getTime();
            } else {
                setNextDay(g);
            }
        } while (dayRet == null);
        return dayRet;
    }

    /**
     * Field 5 is DAY_OF_MONTH, 2 MONTH (0-based, January is 0), 1 YEAR.
     */
    private void setNextDay(GregorianCalendar g) {
        // Obtem os dados do calendario
        int dia = g.get(5);
        int mes = g.get(2);
        int ano = g.get(1);
        int ultDiaMes = g.getActualMaximum(5);

        // Passa para a proxima data "Next"
        if (dia + 1 > ultDiaMes) {
            dia = 1;
            if (mes == 12) {
                mes = 1;
                ano++;
            } else {
                mes++;
            }
        } else {
            dia++;
        }

        // Atualiza a nova data
        g.set(5, dia);
        g.set(2, mes);
        g.set(1, ano);
    }
}
